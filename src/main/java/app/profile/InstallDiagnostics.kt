package app.profile

/** Hears how installing the baseline profile went. */
interface InstallDiagnostics {
    fun onInstallResult(resultCode: Int, exception: Any?)
    fun onDiagnosticsCompressed()
}
