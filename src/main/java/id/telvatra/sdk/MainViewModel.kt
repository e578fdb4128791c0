package id.telvatra.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The SDK's application-wide view model, as Koin's application definition builds it.
 */
class MainViewModel(application: Application) : AndroidViewModel(application)
