/*
 * Shows an illustration, a title, a description and two buttons inside an AlohaCard dialog, with
 * this fragment's view as the card content. onCreate reads all content from the arguments bundle,
 * and onCreateView inflates and binds the layout and creates the card. onViewCreated fills the
 * views, wires the clicks to positiveListener and negativeListener and registers a back handler;
 * it depends on the fields the two earlier steps set. Any dismissal of the card reaches
 * onCardDismiss, which removes the fragment. onDestroyView detaches the fragment from the card and
 * dismisses it.
 */
package com.telvazo.common.dialog

import app.support.ButtonHelper
import app.support.TwoActionDialogFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.common.R

class TwoActionDialogFragment : Fragment, CardEventListener {

    constructor() : super()

    /**
     * Set in onCreateView, and onViewCreated dereferences it with the not-null operator.
     */
    var binding: TwoActionDialogFragmentBinding? = null
    var card: AlohaCard? = null
    /**
     * These are filled in onCreate from the arguments, so reading them before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var illustration: Illustration
    lateinit var title: String
    lateinit var description: String
    lateinit var positiveButtonText: String
    lateinit var negativeButtonText: String
    /**
     * Selects which of the two positive buttons is visible. An absent argument leaves it false,
     * because getBoolean returns false for a missing key.
     */
    var isPositiveDestructive = false

    var backPressedCallback: OnBackPressedCallback? = null

    /**
     * The listeners are not part of the arguments and must be set on the instance. They are read
     * at click time, so setting them after the view exists still takes effect.
     */
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when there is no bundle. Each required key
        // that is missing or has the wrong type throws IllegalArgumentException without a message,
        // because getSerializable and getString return null for absent keys.
        requireArguments().getSerializable("Illustration")
            .also {
                if (it is Illustration) {
                    illustration = it
                } else {
                    throw IllegalArgumentException()
                }
            }
        requireArguments().getString("Title")
            .also {
                if (it != null) {
                    title = it
                } else {
                    throw IllegalArgumentException()
                }
            }
        requireArguments().getString("Description")
            .also {
                if (it != null) {
                    description = it
                } else {
                    throw IllegalArgumentException()
                }
            }
        requireArguments().getString("PositiveButtonText")
            .also {
                if (it != null) {
                    positiveButtonText = it
                } else {
                    throw IllegalArgumentException()
                }
            }
        requireArguments().getString("NegativeButtonText")
            .also {
                if (it != null) {
                    negativeButtonText = it
                } else {
                    throw IllegalArgumentException()
                }
            }
        // This is the only argument that may be omitted.
        requireArguments().getBoolean("IsPositiveButtonIsDestructive")
            .also {
                isPositiveDestructive = it
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root's XML layout params are not applied, and the view goes to
        // the card rather than to a container.
        val view = inflater.inflate(R.layout.layout_two_action_dialog_fragment, null, false)
        // Every view of the layout is required; a missing one fails with its resource name.
        view.findViewById<Guideline>(R.id.center_vertical)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.center_vertical)
            )
        val descriptionView = view.findViewById<AlohaTextView>(R.id.description)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.description)
            )
        // The guideline and this group are only checked for presence and are not kept in the
        // binding.
        view.findViewById<Group>(R.id.group_positive_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.group_positive_button)
            )
        val illustrationView = view.findViewById<AlohaIllustrationView>(R.id.illustration)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.illustration)
            )
        val negativeButton = view.findViewById<AlohaButton>(R.id.negative_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.negative_button)
            )
        val positiveButton = view.findViewById<AlohaButton>(R.id.positive_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.positive_button)
            )
        val positiveDestructiveButton = view.findViewById<AlohaButton>(R.id.positive_destructive_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.positive_destructive_button)
            )
        val titleView = view.findViewById<AlohaTextView>(R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        TwoActionDialogFragmentBinding(
            view as ConstraintLayout,
            descriptionView,
            illustrationView,
            negativeButton,
            positiveButton,
            positiveDestructiveButton,
            titleView
        ).also {
            binding = it
        }
        // Registering the fragment as the card's event listener is what routes a dismissal to
        // onCardDismiss.
        card = AlohaCardFactory.getDialogCard(requireActivity(), binding!!.root)
            .also {
                it.setCardEventListener(this)
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is cleared before dismiss, so dismissing the card during teardown does not
        // start a second remove transaction through onCardDismiss.
        with(card) {
            this?.setCardEventListener(null)
            this?.dismiss()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card is shown before its content is filled in below.
        card?.show()
        binding!!.illustration.setIllustration(illustration)
        binding!!.title.text = title
        binding!!.description.text = description
        binding!!.negativeButton.text = negativeButtonText
        ButtonHelper.applyStyle(binding!!.negativeButton)
        binding!!.negativeButton.setOnClickListener {
            negativeListener?.invoke()
        }
        binding!!.positiveButton.text = positiveButtonText
        // Both positive buttons receive the same text and the same listener, and only their
        // visibility differs.
        binding!!.positiveDestructiveButton.text = positiveButtonText
        ButtonHelper.applyStyle(binding!!.positiveDestructiveButton)
        ButtonHelper.applyStyle(binding!!.positiveButton)
        binding!!.positiveButton.setOnClickListener {
            positiveListener?.invoke()
        }
        binding!!.positiveDestructiveButton.setOnClickListener {
            positiveListener?.invoke()
        }
        // For example, when isPositiveDestructive is true, positiveButton is GONE and
        // positiveDestructiveButton is VISIBLE, and the reverse holds when it is false.
        if (isPositiveDestructive) {
            binding!!.positiveButton.visibility = View.GONE
            binding!!.positiveDestructiveButton.visibility = View.VISIBLE
        } else {
            binding!!.positiveButton.visibility = View.VISIBLE
            binding!!.positiveDestructiveButton.visibility = View.GONE
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. While
        // it is registered, back dismisses the card instead of the default back handling, which
        // then removes the fragment through onCardDismiss.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { card?.dismiss() }
    }

    override fun onCardDismiss(animated: Boolean) {
        super.onCardDismiss(animated)
        // commit schedules the removal rather than running it immediately. The removal then leads
        // to onDestroyView, which detaches this listener.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }
}
