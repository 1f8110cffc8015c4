package app.support

import android.os.Bundle
import android.view.View
import javax.inject.Inject

/**
 * Dagger-injected fragment that binds the toolbar its subclass describes once the view exists and
 * sends the events it logs to the injected tracker.
 */
abstract class BaseFragment : BaseInjectedFragment(), EventLogger2 {

    @set:Inject
    var goPlayEventsTracker: EventSink? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null config leaves the toolbar as the layout has it.
        setupToolbar()?.let { ToolbarBinder(it, view).applyToolbar() }
    }

    abstract fun setupToolbar(): MenuConfig?

    /**
     * Events are dropped while no tracker is injected.
     */
    override fun logEvent(event: AnalyticsEvent) {
        goPlayEventsTracker?.track(event)
    }
}
