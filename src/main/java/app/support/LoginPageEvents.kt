package app.support

/** The login page was opened from [source] by [trigger]. */
class LoginPageOpenEvent(source: String, trigger: String, mask: Int) :
    AnalyticsEvent11("Login Page Open", linkedMapOf<String, Any?>("source" to source, "trigger" to trigger), false, mask)

/** The login page was left without signing in. */
class LoginPageCloseEvent(source: String, trigger: String, mask: Int) :
    AnalyticsEvent11("Login Page Close", linkedMapOf<String, Any?>("source" to source, "trigger" to trigger), false, mask)

/** A page view of the login page. */
class PageViewEvent : AnalyticsEvent11("Page View", linkedMapOf<String, Any?>("page" to "Login"), false, 124)

/** A page view of a see-all list: its title, the result count, the query, found or not, and where it was opened from. */
class SeeAllPageViewEvent(title: String, count: String, query: String, result: String, pageFrame: String, mask: Int) :
    AnalyticsEvent11(
        "Page View",
        linkedMapOf<String, Any?>("page" to "See All", "title" to title, "count" to count, "query" to query, "result" to result, "frame" to pageFrame),
        false,
        mask,
    )
