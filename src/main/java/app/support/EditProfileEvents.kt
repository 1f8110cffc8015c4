package app.support

/** The edit-profile screen's save button was tapped by [userId]. */
class EditProfileSaveClicked(userId: String, mask: Int) :
    NamedAnalyticsEvent("Edit Profile Save Clicked", linkedMapOf<String, Any?>("User ID" to userId), false, mask)

/** The profile of [userId] was saved. */
class EditProfileSaveSuccessClicked(userId: String, mask: Int) :
    NamedAnalyticsEvent("Edit Profile Save Success", linkedMapOf<String, Any?>("User ID" to userId), false, mask)

/** Saving the profile of [userId] failed. */
class EditProfileSaveFailedClicked(userId: String, mask: Int) :
    NamedAnalyticsEvent("Edit Profile Save Failed", linkedMapOf<String, Any?>("User ID" to userId), false, mask)

/** [userId] left the edit-profile screen without saving. */
class EditProfileExitClicked(userId: String, mask: Int) :
    NamedAnalyticsEvent("Edit Profile Exit Clicked", linkedMapOf<String, Any?>("User ID" to userId), false, mask)
