package com.bribenor.domain.repository;

public interface LauncherStateRepository {
     void clear();
     void resetLauncherState();
}
