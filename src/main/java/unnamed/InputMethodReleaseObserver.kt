package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * На ON_DESTROY владельца освобождает view, которую обслуживает
 * [InputMethodManager], если эта view уже откреплена от окна.
 */
public class InputMethodReleaseObserver(private val owner: HostActivity) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event != Lifecycle.Event.ON_DESTROY) return
    val imm = owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val servedViewCleaner = cleaner
    // Without a lock there is nothing to release.
    val lock = servedViewCleaner.lockOf(imm) ?: return
    // The check and the clear both run under the IMM's lock. A return inside the block leaves the
    // whole method.
    val needFinish = synchronized(lock) {
      val servedView = servedViewCleaner.servedViewOf(imm) ?: return
      // View ещё в окне — не трогаем.
      if (servedView.isAttachedToWindow) return
      servedViewCleaner.clearServedView(imm)
    }
    if (needFinish) imm.isActive // вызов ради побочного эффекта в IMM
  }

  companion object {
    /**
     * Created once, on first use, and shared by every observer.
     */
    val cleaner: ServedViewCleaner by lazy { ServedViewCleaner.create() }
  }
}
