package app.support

/** The login page was opened from [source] by [trigger]. */
class LoginPageOpenEvent(source: String, trigger: String, mask: Int) :
    AnalyticsEvent11("Login Page Open", linkedMapOf<String, Any?>("source" to source, "trigger" to trigger), false, mask)

/** The login page was left without signing in. */
class LoginPageCloseEvent(source: String, trigger: String, mask: Int) :
    AnalyticsEvent11("Login Page Close", linkedMapOf<String, Any?>("source" to source, "trigger" to trigger), false, mask)

/** A page view of the login page. */
class PageViewEvent : AnalyticsEvent11("Page View", linkedMapOf<String, Any?>("page" to "Login"), false, 124)
