/*
 * An object usable as a suspending block with a CoroutineScope receiver; it ignores that scope and
 * switches to Dispatchers.Main, so it can be started from any dispatcher.
 */
package horoskop

import android.view.View
import com.melvinor.ramalan.fragment.FragmentHoroskop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs after a reading is shown: hides the progress bar on the main thread. */
class UpdateUiCoroutine(private val fragment: FragmentHoroskop) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            fragment.binding.progress.visibility = View.GONE
        }
    }
}
