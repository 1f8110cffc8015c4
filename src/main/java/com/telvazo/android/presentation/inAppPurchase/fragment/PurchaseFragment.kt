/*
 * Builds the in-app purchase screen as a RecyclerView list from a JSON section layout read from
 * config, and starts either a Play Billing flow or a deep link for the one expanded entry.
 * onViewCreated parses the headers, creates the activity's BillingClientLifecycle if it has none
 * yet, wires that client's LiveData to observers, builds deep-link items and pre-expands the
 * configured default section. toggleItem keeps at most one entry marked expanded in expandedStates
 * and calls newRenderList. newRenderList rebuilds the whole item list from headers, purchaseItems,
 * deepLinkItems and that map, then submits it to the adapter's differ. The subscribe button reads
 * the same expanded entry at click time.
 */
package com.telvazo.android.presentation.inAppPurchase.fragment

import app.support.AnalyticsEvent16
import app.support.AnalyticsEvent7
import app.support.AnalyticsEvent8
import app.support.AnalyticsEvent9
import app.support.BaseFragment
import app.support.MiscAnalyticsEvent
import app.support.ContactUsItem
import app.support.LogHub
import app.support.DeepLinkItem
import app.support.DeepLinkUtils
import app.support.ManageSubscriptionItem
import app.support.PurchaseCloseItem
import app.support.FootnoteItem
import app.support.FootnoteViewHolder
import app.support.InAppPurchaseViewModel
import app.support.LocaleHelper
import app.support.MenuConfig
import app.support.PurchaseAdapter
import app.support.PurchaseObserver
import app.support.PurchaseObserver2
import app.support.PurchaseObserver3
import app.support.PurchaseStatusObserver
import app.support.SectionHeaderItem
import app.support.SelectableItemModel
import app.support.SkuPackageItem
import app.support.StableItemModel
import app.support.StringFormats
import app.support.StringUtils
import adb.build
import app.support.TermsPrivacyModel
import app.support.TrackingEvent
import app.support.UnitValue
import app.support.ViewModelFactory2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.billing.BillingClientLifecycle
import com.telvazo.android.common.web.WebActivity
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity
import com.telvazo.android.presentation.inAppPurchase.adapter.items.SubscribeNowItem
import com.telvazo.android.presentation.inAppPurchase.models.Header
import com.telvazo.android.presentation.inAppPurchase.models.HeaderContent
import com.telvazo.android.presentation.inAppPurchase.models.SectionDetails
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.Locale

import javax.inject.Inject

@Instrumented
class PurchaseFragment : BaseFragment() {

  /**
   * Must be injected before onViewCreated, where the view model is obtained with requireActivity()
   * as owner, so it is scoped to the activity rather than to this fragment.
   */
  @Inject lateinit var provider: ViewModelFactory2<InAppPurchaseViewModel>
  lateinit var viewModel: InAppPurchaseViewModel
  lateinit var recyclerView: RecyclerView
  lateinit var adapter: PurchaseAdapter<FootnoteViewHolder>
  lateinit var billingClient: BillingClientLifecycle
  /**
   * Typed details of the config section flagged selected; only a DeepLink value leads to
   * pre-expansion in onViewCreated.
   */
  var selectedSection: SectionDetails? = null
  /**
   * Read by the manage-subscription click: when set, its first SKU and the package name go into
   * the store link; when null the generic subscriptions page opens.
   */
  var currentPurchase: Purchase? = null
  /**
   * Reset at every subscribe click and set to the package whose billing flow is then launched.
   */
  var selectedProductDetails: ProductDetails? = null

  /**
   * Rendering matches these by billingResult productId against each InAppPurchase section's sku,
   * so a package is shown only if its product id equals a configured sku.
   */
  val purchaseItems = java.util.ArrayList<SkuPackageItem>()
  /**
   * Template items for deep-link sections; newRenderList copies them with the current expanded
   * flag instead of changing them in place.
   */
  val deepLinkItems = java.util.ArrayList<DeepLinkItem>()
  /**
   * Item identifier to expanded flag; toggleItem leaves at most one true entry, and that entry
   * picks the subscribe button's type and action.
   */
  val expandedStates = mutableMapOf<Long, Boolean>()

  /**
   * Kept on the fragment so newRenderList can rebuild the list after each toggle without
   * re-reading config.
   */
  val headers = java.util.ArrayList<Header>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel =
        ViewModelProvider(requireActivity(), provider).get(InAppPurchaseViewModel::class.java)
    recyclerView = view.findViewById(R.id.in_app_purchase_list)

    adapter = PurchaseAdapter(requireActivity())
    val gson = Gson()

    // The "[]" default makes a missing config parse to no headers, leaving only the fixed rows:
    // close, subscribe, manage, contact, terms and footnote.
    val rawJson =
        StringFormats.getConfigString("AndroidInApp_Sections", "[]")
    // An anonymous TypeToken subclass keeps the generic List<Header> type available to Gson at
    // runtime.
    val typeToken = object : TypeToken<List<Header>>() {}.type
    val navigationHeaders: List<Header> =
        GsonInstrumentation.fromJson(Gson(), rawJson, typeToken)

    GoPlay.instance
    val profileId = ProfileRepo.customerId ?: ""
    val subscriptionStatus = GoPlay.instance.profile?.subscription?.subscriptionStatus ?: ""
    // Screen-view event; profile id and subscription status both fall back to an empty string.
    logEvent(AnalyticsEvent9(profileId, subscriptionStatus, 3))


    // Cleared first because the fragment instance can outlive its view, and a second onViewCreated
    // would otherwise append the headers again.
    headers.clear()
    headers.addAll(navigationHeaders)

    // Sections of all headers in config order; newRenderList parses them again on every render.
    val flattenedSections = navigationHeaders.map { it.items }.flatten()
    val parsedFlattenedSections = flattenedSections.map { it.getTypedDetails(gson) }

    // The first section flagged selected wins; with none flagged, selectedSection stays null.
    val defaultSection = flattenedSections.find { it.selected }
    selectedSection = defaultSection?.getTypedDetails(gson)

    val inAppPurchaseItems =
        parsedFlattenedSections.filterIsInstance<SectionDetails.InAppPurchase>()
    // This local shadows the field of the same name; the field is filled explicitly through
    // this.deepLinkItems below.
    val deepLinkItems = parsedFlattenedSections.filterIsInstance<SectionDetails.DeepLink>()

    val activity = (requireActivity() as InAppPurchaseActivity)

    // The billing client lives on the activity, so it is built only while the activity has none,
    // and its SKU list comes from the config read at that moment.
    if (activity.billingClientLifecycle == null) {
      val activityViewModel = activity.viewModel
      // The configured purchase sections are published to the activity's view model before the
      // billing client is created.
      activityViewModel.inAppPurchases.value = inAppPurchaseItems

      activity.billingClientLifecycle =
          BillingClientLifecycle(
              activity, inAppPurchaseItems.map { it.sku }
          )

      // Registered on the activity lifecycle, so the client follows the activity rather than this
      // fragment's view.
      activity.lifecycle.addObserver(activity.billingClientLifecycle!!)
    }

    // The non-null assertion holds because the branch above assigns the client whenever it was
    // null.
    billingClient = (requireActivity() as InAppPurchaseActivity).billingClientLifecycle!!


    // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so a
    // recreated view does not stack duplicates.
    billingClient.productDetails.observe(
        viewLifecycleOwner,
        SkuDetailsObserver<Any>(this)
    )

    billingClient.billingCode.observe(
        viewLifecycleOwner,
        PurchaseStatusObserver<Any>(this)
    )

    billingClient.errorCode.observe(
        viewLifecycleOwner,
        PurchaseObserver<Any>(this)
    )

    billingClient.purchaseEvents.observe(
        viewLifecycleOwner,
        PurchaseObserver2<Any>(this)
    )

    billingClient.purchases.observe(
        viewLifecycleOwner,
        PurchaseObserver3<Any>(this)
    )

    // Falls back to "id" when no language has been saved.
    val locale = LocaleHelper.getSavedLanguage(requireContext()) ?: "id"

    val process = deepLinkItems.map { item ->
      val availableKeys = item.availableLanguages
      // Uses the first available language matching the locale, else the first key; first() throws
      // NoSuchElementException when availableLanguages is empty.
      val languageKey =
          availableKeys.find { StringUtils.matchesLanguage(it, locale) } ?: availableKeys.first()

      // A missing key gives null and the title falls back to an empty string; a value of any other
      // type makes the cast throw ClassCastException.
      val content = item.contents[languageKey] as SectionDetails.DeepLinkContent?

      DeepLinkItem(
          content?.title ?: "",
          content?.description,
          item.id,
          false
      ).apply {
        // Clicks go through toggleItem with the section id, which expands this item and collapses
        // others, or collapses it if it was already expanded.
        onClick = { toggleItem(item.id.toLong()) }
        deepLink = item
      }
    }

    this.deepLinkItems.clear()
    this.deepLinkItems.addAll(process)

    // Only a deep-link default can be pre-expanded here; a purchase default leaves the selection
    // untouched.
    val currentSelection = selectedSection as? SectionDetails.DeepLink

    if (currentSelection != null) {
      process.forEach {
        // Toggling re-renders, and newRenderList below renders once more with the final state.
        if (it.identifier == currentSelection.id.toLong()) {
          toggleItem(it.identifier)
        }
      }
    }

    newRenderList()
    recyclerView.layoutManager = LinearLayoutManager(this.requireContext())
    // Change animations are turned off so rows resubmitted with a new expanded flag update without
    // the item animator's change animation.
    recyclerView.adapter = adapter
    (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
  }

  /**
   * Example: with {5: true}, toggleItem(5) leaves the map empty; toggleItem(7) then gives {7:
   * true}; toggleItem(9) replaces it with {9: true}.
   */
  fun toggleItem(selectedId: Long) {
    val isCurrentlyExpanded = expandedStates.getOrDefault(selectedId, false)
    if (isCurrentlyExpanded) {
      expandedStates.remove(selectedId)
    } else {
      // Clearing before marking keeps a single expanded entry, which the subscribe button relies
      // on.
      expandedStates.clear()
      expandedStates[selectedId] = true
    }

    newRenderList()
  }

  /**
   * Rebuilds the full list on every call and hands it to the adapter's differ, which diffs it
   * against the previous list.
   */
  fun newRenderList() {
    val locale = LocaleHelper.getSavedLanguage(requireContext()) ?: "id"
    val gson = Gson()
    // Same language choice as for deep-link content; first() throws NoSuchElementException when a
    // header has no languages.
    fun getLocalizedTitle(section: Header): String? {
      val languageKey = section.availableLanguages.find {
        StringUtils.matchesLanguage(it, locale)
      } ?: section.availableLanguages.first()
      return (section.contents[languageKey] as HeaderContent?)?.title
    }

    val list = ArrayList<StableItemModel<*>>()
    fun add(item: StableItemModel<*>) {
      list.add(item)
    }
    // The close row is always first and finishes the hosting activity.
    add(
      PurchaseCloseItem(0).also {
        it.callback = {
          requireActivity().finish()
        }
      }
    )

    // Headers without sections are skipped here; headers whose sections match no item are dropped
    // by the check further down.
    headers.filter { it.items.isNotEmpty() }.forEach { header ->
      val title = getLocalizedTitle(header).orEmpty()
      val itemTexts = ArrayList<StableItemModel<*>>()

      header.items.forEach { section ->
        when (val typedDetails = section.getTypedDetails(gson)) {
          is SectionDetails.InAppPurchase -> {
            // Items without a billingResult never match; the copy takes the current expanded flag
            // and keeps the template's click handler and product details.
            purchaseItems.find { it.billingResult?.productId == typedDetails.sku }?.let { item ->
              val isExpanded = expandedStates[item.identifier] ?: false
              itemTexts.add(
                  SkuPackageItem(item.name, item.description, item.id, isExpanded).also {
                    it.onClick = item.onClick
                    it.billingResult = item.billingResult
                  }
              )
            }
          }

          is SectionDetails.DeepLink -> {
            // Deep-link items are matched by their section id, not by title.
            deepLinkItems.find { it.deepLink?.id == typedDetails.id }?.let { item ->
              val isExpanded = expandedStates[item.identifier] ?: false
              itemTexts.add(
                  DeepLinkItem(item.name, item.description, item.id, isExpanded).also {
                    it.onClick = item.onClick
                    it.deepLink = item.deepLink
                  }
              )
            }
          }
        }
      }

      // A section header is emitted only when at least one of its rows matched, so headers never
      // appear empty.
      if (itemTexts.isNotEmpty()) {
        add(
            SectionHeaderItem(
                header.id,
                title
            )
        )
        list.addAll(itemTexts)
      }
    }

    // While a package is expanded, every render logs a TrackingEvent for it; an identifier
    // matching no item gives a null type.
    val subscribeBtnType: SubscribeNowItem.Type? =
        expandedStates.toList().find { it.second }?.let { selectedEntry ->
          val allItems: List<SelectableItemModel> = deepLinkItems + purchaseItems
          // deepLinkItems is searched before purchaseItems, so when an identifier appears in both,
          // the deep-link item is used.
          when (val selectedItem = allItems.find { it.identifier == selectedEntry.first }) {
            is SkuPackageItem -> {
              SubscribeNowItem.Type.IAP.also { _ ->
                GoPlay.instance
                val profileId = ProfileRepo.customerId ?: ""
                logEvent(
                    TrackingEvent(
                        profileId,
                        selectedItem.billingResult?.productId ?: "",
                        selectedItem.billingResult?.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                        4
                    )
                )
              }
            }
            is DeepLinkItem -> SubscribeNowItem.Type.DEEP_LINK
            else -> null
          }
        }

    // The listener re-reads expandedStates when clicked instead of using the entry captured at
    // render time.
    val subscriptionButton =
        SubscribeNowItem(subscribeBtnType).also { subscribeNowItem ->
                subscribeNowItem.listener = {
                  selectedProductDetails = null
                  expandedStates.toList().find { it.second }?.let { selectedEntry ->
                    val allItems: List<SelectableItemModel> = deepLinkItems + purchaseItems
                    when (val selectedItem = allItems.find { it.identifier == selectedEntry.first }) {
                      is SkuPackageItem -> {
                        selectedItem.billingResult?.let { packageItem ->
                          LogHub.debug("skus package $packageItem")

                          // Micros become whole units by integer division: 12_500_000 gives 12; a
                          // missing one-time offer gives 0.
                          val priceInMicros = packageItem.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                          val priceInNaira = priceInMicros / 1_000_000

                          // Looks up the configured entry for accessName and accessDays; no match
                          // gives an empty name and 0 days.
                          val sku =
                              (viewModel.inAppPurchases.value as List<SectionDetails.InAppPurchase>?)
                                  ?.find { it.sku == packageItem.productId }

                          val accessName = sku?.accessName ?: ""
                          val accessDays = sku?.accessDays ?: 0
                          logEvent(AnalyticsEvent8(accessName, priceInNaira.toInt(), accessDays))

                          // Stored before the billing flow starts, so it names the package being
                          // bought.
                          selectedProductDetails = packageItem

                          GoPlay.instance
                          val profileId = ProfileRepo.customerId ?: ""
                          logEvent(
                              TrackingEvent(
                                  profileId,
                                  packageItem.productId,
                                  packageItem.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                                  4
                              )
                          )

                          // One product per flow, built from the selected package's ProductDetails
                          // alone.
                          val params =
                              BillingFlowParams.ProductDetailsParams.newBuilder()
                                  .setProductDetails(packageItem)
                                  .build()

                          val productDetailsParamsList = listOf(params)

                          val billingParams =
                              BillingFlowParams.newBuilder()
                                  .setProductDetailsParamsList(productDetailsParamsList)
                                  .build()

                          billingClient.billingClient.launchBillingFlow(
                              requireActivity(),
                              billingParams
                          )
                        }
                      }
                      is DeepLinkItem -> {
                        selectedItem.deepLink?.let { deepLinkItem ->
                          val locale = LocaleHelper.getSavedLanguage(requireContext()) ?: "id"
                          val languageKey =
                              deepLinkItem.availableLanguages.find { StringUtils.matchesLanguage(it, locale) }
                                  ?: deepLinkItem.availableLanguages.first()

                          // A case-insensitive prefix check picks between unwrapping a remote link
                          // and opening the action directly.
                          if (StringUtils.startsWith(deepLinkItem.deepLinkAction, "goplay://remotelink?link=", true)) {
                            val content = deepLinkItem.contents[languageKey] as SectionDetails.DeepLinkContent?
                            logEvent(AnalyticsEvent7(content?.title ?: "", 15))

                            var prefixedUri = deepLinkItem.deepLinkAction
                            if (prefixedUri.isNotEmpty()) {
                              val prefixRegex = "(goplay://remotelink\\?link=)|(goplay://inbox)".toRegex()
                              when {
                                prefixedUri.contains(prefixRegex) -> {
                                  val parts = prefixedUri.split("?link=")
                                  if (parts.isNotEmpty() && parts.size >= 2) {
                                    prefixedUri = parts[1]
                                  }
                                }
                                else -> prefixedUri = "goplay://home"
                              }
                            } else {
                              // An empty action falls back to the home deep link.
                              prefixedUri = "goplay://home"
                            }

                            val uri = Uri.parse(prefixedUri)
                            // The unwrapped link is resolved against the context, then extra
                            // parameters are appended before it becomes the intent data.
                            var uriString = DeepLinkUtils.resolveUri(requireContext(), uri)
                            uriString = DeepLinkUtils.appendParameters(requireContext(), uriString)
                            LogHub.verbose("uri: $uri")
                            LogHub.verbose("appended uri: $uriString")
                            val newIntent = Intent(Intent.ACTION_VIEW, uriString)
                            startActivity(newIntent)
                          } else {
                            val content = deepLinkItem.contents[languageKey] as SectionDetails.DeepLinkContent?
                            logEvent(AnalyticsEvent9(content?.title ?: "", 15))

                            val uri = Uri.parse(deepLinkItem.deepLinkAction)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // When no activity handles the action, the home deep link is opened
                            // instead; that second start is not wrapped in a try.
                            try {
                              startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                              val fallbackUri = Uri.parse("goplay://home")
                              startActivity(Intent(Intent.ACTION_VIEW, fallbackUri))
                            }
                          }
                        }
                      }
                      else -> Unit
                    }
                  }
                  UnitValue.instance
                }
            }

    add(subscriptionButton)

    // The manage row opens the Play subscriptions page, narrowed to one SKU and this package when
    // currentPurchase is set.
    add(
        ManageSubscriptionItem(0).also { modifyPackageBtn ->
          modifyPackageBtn.onManageClick = {
            logEvent(AnalyticsEvent16(12))
            val uri: Uri =
                currentPurchase?.let {
                  Uri.parse(
                      String.format(
                          "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                          it.skus.firstOrNull(),
                          requireContext().packageName
                      )
                  )
                } ?: Uri.parse("https://play.google.com/store/account/subscriptions")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            startActivity(intent)
          }
        }
    )
    // Logs an event, then opens a mail intent with a preset subject.
    add(
        ContactUsItem(0).also {
          it.clickListener = {
            logEvent(MiscAnalyticsEvent(2))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse(
                    "mailto:support@company.example?subject=App access inquiry"
                )
            startActivity(intent)
          }
        }
    )

    // Terms and privacy each open WebActivity with an uppercased localized title and a config URL,
    // or a default, passed through build(context).
    val termsModel =
        TermsPrivacyModel(0).also { item ->
          item.onFirstClick = {
            val intent = Intent(requireContext(), WebActivity::class.java)
            val url = StringFormats.getConfigString("tos", "https://www.app.example/terms-and-conditions")
            intent.putExtra(
                "INTENT_WEB_TITLE",
                this.getString(R.string.authui_text_tos).uppercase(Locale.getDefault())
            )
            intent.putExtra("INTENT_WEB_URL", url.build(requireContext()))

            startActivity(intent)
          }

          item.onPrivacyClick = {
            val intent = Intent(requireContext(), WebActivity::class.java)
            val url =
                StringFormats.getConfigString(
                    "privacy_policy",
                    "https://www.company.example/privacy-policy/"
                )
            intent.putExtra(
                "INTENT_WEB_TITLE",
                this.getString(R.string.authui_text_privacy_policy).uppercase(Locale.getDefault())
            )
            intent.putExtra("INTENT_WEB_URL", url.build(requireContext()))

            startActivity(intent)
          }
        }

    add(termsModel)

    // The footnote row is always last.
    add(FootnoteItem(0))

    // Submitting through the differ lets unchanged rows keep their view holders across toggles.
    adapter.differ.submitList(list)
  }

  override fun setupToolbar(): MenuConfig = MenuConfig.Builder().also { it.menuResId = -1 }.build()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_in_app_purchase, container, false)
  }
}
