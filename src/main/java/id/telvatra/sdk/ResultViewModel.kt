/*
 * Empty AndroidViewModel scoped to the Application, holding no state or methods.
 */
package id.telvatra.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ResultViewModel(application: Application) : AndroidViewModel(application) {

}
