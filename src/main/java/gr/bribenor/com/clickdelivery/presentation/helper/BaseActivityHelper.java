package gr.bribenor.com.clickdelivery.presentation.helper;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the helpers that work for one activity at a time: the activity binds the helper when it
 * starts and unbinds it when it stops; between the two the helper reaches the activity, its
 * fragment manager and startActivity through here, and gets null (or does nothing) otherwise.
 */
public class BaseActivityHelper {

    private AppCompatActivity activity;

    public void bind(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void unbind(AppCompatActivity activity) {
        this.activity = null;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public FragmentManager getSupportFragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    public void startActivity(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
