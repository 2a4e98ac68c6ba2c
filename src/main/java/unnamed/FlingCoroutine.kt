package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Velocity

/**
 * Инерция после отпускания: скорость остаётся только по оси прокрутки и
 * уходит в dragController, если он есть и прокрутка возможна хоть в одну
 * сторону; иначе выполняется напрямую.
 */
internal suspend fun fling(owner: AppRepository, velocity: Long) {
  val scroller = owner.scroller
  // The cross-axis component is zeroed: horizontal keeps only x, vertical keeps only y.
  val velocity = if (scroller.orientation == Orientation.Horizontal) Velocity(velocity).copy(y = 0f) else Velocity(velocity).copy(x = 0f)
  val sessionFactory: suspend (Velocity) -> Velocity = { available -> scroller.performFling(available) }
  val dragController = scroller.dragController
  // With no drag controller, or with content that cannot scroll either way, the fling runs
  // directly.
  if (dragController != null && (scroller.scrollingLogic.canScrollForward || scroller.scrollingLogic.canScrollBackward))
    dragController.fling(velocity, sessionFactory)
  else
    sessionFactory(velocity)
}
