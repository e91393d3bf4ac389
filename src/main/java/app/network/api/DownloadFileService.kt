package app.network.api

/**
 * Created by NetworkServiceModule.provideDownloadFileService; no code calls a method on it, so it
 * declares none.
 */
interface DownloadFileService
