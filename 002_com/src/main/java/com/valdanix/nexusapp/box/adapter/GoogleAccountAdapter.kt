/*
 * Shows a RecyclerView list of Android accounts, one row per account, with the account name and a
 * trash icon. Clicking the trash icon opens a confirmation dialog. Confirming it removes the
 * account through VirtualUse on the IO dispatcher, then drops the row and closes the dialog. The
 * adapter registers itself as its own item click listener, and the row's end-icon click is routed
 * into onItemClick with the holder's current position. One of two dialog variants is chosen by
 * UiModeManager.isRight(), and both get the same layout and color changes after applyData().
 */
package com.valdanix.nexusapp.box.adapter

import android.accounts.Account
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ItemGoogleAccountBinding
import com.valdanix.nexusapp.box.manager.UiModeManager
import com.valdanix.nexusapp.box.utils.dp2px
import com.welnovo.sdk.VirtualUse
import com.zallezo.component.dialog.ZallezoDialogAction
import com.zallezo.component.dialog.ZallezoDialogActionRight
import com.zallezo.component.dialog.ZallezoDialogCreate
import com.zallezo.component.dialog.ZallezoDialogCreateRight
import com.zallezo.component.dialog.button.WhichButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleAccountAdapter : BaseBindingAdapter<Account, ItemGoogleAccountBinding>(object :
    DiffUtil.ItemCallback<Account>() {
    /**
     * Rows are matched by account name only. An account whose name stays the same but whose type
     * changes counts as the same row with changed contents, so DiffUtil rebinds that row instead
     * of replacing it.
     */
    override fun areItemsTheSame(
        oldItem: Account, newItem: Account
    ): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: Account, newItem: Account
    ): Boolean {
        // Android's Account equality compares both name and type, so a change to either one counts
        // as a content change.
        return oldItem == newItem
    }
}), ItemListenerHelper.OnItemClickListener {

    init {
        // Registers this adapter with the base class's helper so item clicks it dispatches arrive
        // at onItemClick below.
        itemListenerHelper.setOnItemClickListener(this)
    }

    override fun onBindViewHolder(
        holder: BindingHolder<ItemGoogleAccountBinding>, item: Account, position: Int
    ) {
        holder.binding.puneetljTvListText.let {
            it.title = item.name
            it.endIcon = R.drawable.ic_trash
            // The position is read from bindingAdapterPosition when the click happens, not
            // captured at bind time. This keeps the index current after earlier rows are removed.
            // It can be -1 for a detached holder, and the range check in onItemClick rejects that
            // value.
            it.endIconView.setOnClickListener { v ->
                onItemClick(v, holder.bindingAdapterPosition)
            }
            // The start icon gets the theme's primary color, and the end icon's tint is cleared on
            // every bind. A recycled row therefore never keeps a tint from an earlier bind, and
            // the trash drawable shows its own colors.
            ImageViewCompat.setImageTintList(
                it.startIconView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it.context,
                        com.zallezo.theme.R.color.md_theme_primary_host
                    )
                )
            )
            ImageViewCompat.setImageTintList(it.endIconView, null)
            it.startIconView.run {
                // Makes the start icon an 88dp square. The params are assigned back to the view so
                // it lays out again at the new size.
                val px = context.dp2px(88f)
                val lp = layoutParams
                lp.width = px
                lp.height = px
                layoutParams = lp
            }
            it.titleView.setTextColor(ContextCompat.getColor(it.context, R.color.app_primary_text))
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BindingHolder<ItemGoogleAccountBinding> {
        // The row is inflated with the parent's context and not attached, because RecyclerView
        // attaches the view itself.
        val binding = ItemGoogleAccountBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return BindingHolder(binding)
    }

    override fun onItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.end_icon -> {
                // Rejects -1 and any position that is stale after the list shrank. With three
                // accounts, only positions 0 to 2 open the dialog.
                if (position in 0..<currentList.size) {
                    // If the view's context is not a FragmentActivity, no dialog is shown and
                    // nothing happens.
                    val activity = view.context as? FragmentActivity ?: return
                    val dialogText = activity.getColor(R.color.guide_menu_text_color)
                    if (UiModeManager.isRight()) {
                        val dialog = ZallezoDialogCreateRight(activity).apply {
                            title(activity.getString(R.string.remove_account_title))
                            content(activity.getString(R.string.remove_account_hint))
                            contentMargin(-1, 0)
                            // The confirm button deletes the account at the position passed into
                            // onItemClick. The cancel button only dismisses the dialog.
                            realButton(R.string.btn_remove_account) {
                                // Here dialogAction is the Right dialog's action type, so this
                                // call resolves to the ZallezoDialogActionRight overload of
                                // deleteAccount.
                                deleteAccount(activity, position, dialogAction)
                            }
                            ghostButton(R.string.btn_cancel_button) { dialogAction.dismiss() }
                            dialogLayout.setRadius(activity.dp2px(40f))
                            dialogAction.getActionButton(WhichButton.POSITIVE)
                                .setCornerRadius(activity.dp2px(24f))
                            dialogAction.getActionButton(WhichButton.NEGATIVE)
                                .setCornerRadius(activity.dp2px(24f))
                        }
                        // These changes come after applyData(), so they override whatever layout
                        // the dialog built from the data set above.
                        dialog.applyData().let { create ->
                            for (button in listOf(
                                WhichButton.POSITIVE, WhichButton.NEGATIVE
                            )) { // Anchor the buttons below the content area
                                create.getActionButton(button).apply {
                                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                                        height = context.dp2px(104f)
                                        // Setting topToTop to -1 clears the top-to-top constraint,
                                        // so the button is placed by topToBottom under the content
                                        // area. A vertical bias of 0 keeps it against that top
                                        // edge.
                                        topToTop = -1
                                        topToBottom = create.dialogLayout.binding.zallezoDialogCenterLayout.id
                                        topMargin = context.dp2px(56f)
                                        verticalBias = 0f
                                    }.let { layoutParams = it }
                                }
                            }
                            create.getActionButton(WhichButton.POSITIVE).apply {
                                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    // Puts the bottom guideline at the button's height plus its
                                    // bottom margin plus 56dp. The height is the 104dp value set
                                    // just above. At a density of 2, with no margin, that gives
                                    // 208 + 0 + 112 = 320px.
                                    create.dialogLayout.binding.zallezoDialogButtonGuidelineBottom.setGuidelineEnd(height + bottomMargin + context.dp2px(
                                        56f))
                                }
                            }

                            // Only the remove button gets the special background tint. The cancel
                            // button keeps its background and gets only the shared text color
                            // below.
                            create.getActionButton(WhichButton.POSITIVE)
                                .setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.remove_account_button_background)))
                            create.dialogLayout.binding.zallezoDialogTitle.setTextColor(dialogText)
                            // The lookup allows null, so if the content text view is not found,
                            // its color is simply left unchanged.
                            create.dialogLayout.binding.zallezoDialogCenterLayout.findViewById<TextView?>(
                                R.id.zallezo_dialog_content_text
                            )
                                ?.setTextColor(activity.getColor(R.color.guide_menu_subtext_color))
                            create.getActionButton(WhichButton.NEGATIVE).setTextColor(dialogText)
                        }
                    } else {
                        // Same sequence as the Right variant, using the standard dialog. Its
                        // dialogAction is a ZallezoDialogAction, so the confirm button reaches the
                        // first deleteAccount overload.
                        ZallezoDialogCreate(activity).apply {
                            title(activity.getString(R.string.remove_account_title))
                            content(activity.getString(R.string.remove_account_hint))
                            contentMargin(-1, 0)
                            realButton(R.string.btn_remove_account) {
                                deleteAccount(activity, position, dialogAction)
                            }
                            ghostButton(R.string.btn_cancel_button) { dialogAction.dismiss() }
                            dialogLayout.setRadius(activity.dp2px(40f))
                            dialogAction.getActionButton(WhichButton.POSITIVE)
                                .setCornerRadius(activity.dp2px(24f))
                            dialogAction.getActionButton(WhichButton.NEGATIVE)
                                .setCornerRadius(activity.dp2px(24f))
                        }.applyData().let { create ->
                            for (button in listOf(
                                WhichButton.POSITIVE, WhichButton.NEGATIVE
                            )) { // Anchor the buttons below the content area
                                create.getActionButton(button).apply {
                                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                                        height = context.dp2px(104f)
                                        topToTop = -1
                                        topToBottom = create.dialogLayout.binding.zallezoDialogCenterLayout.id
                                        topMargin = context.dp2px(56f)
                                        verticalBias = 0f
                                    }.let { layoutParams = it }
                                }
                            }
                            create.getActionButton(WhichButton.POSITIVE).apply {
                                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    create.dialogLayout.binding.zallezoDialogButtonGuidelineBottom.setGuidelineEnd(height + bottomMargin + context.dp2px(
                                        56f))
                                }
                            }

                            create.getActionButton(WhichButton.POSITIVE)
                                .setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.remove_account_button_background)))
                            create.dialogLayout.binding.zallezoDialogTitle.setTextColor(dialogText)
                            create.dialogLayout.binding.zallezoDialogCenterLayout.findViewById<TextView?>(
                                R.id.zallezo_dialog_content_text
                            )
                                ?.setTextColor(activity.getColor(R.color.guide_menu_subtext_color))
                            create.getActionButton(WhichButton.NEGATIVE).setTextColor(dialogText)
                        }
                    }
                }
            }
        }
    }

    private fun deleteAccount(
        it: FragmentActivity, position: Int, dialogAction: ZallezoDialogAction
    ) {
        // Runs in the activity's lifecycleScope, so the work is cancelled if the activity is
        // destroyed. The list entry is read inside the IO block, so the index is resolved when the
        // coroutine runs.
        it.lifecycleScope.launch {
            withContext(Dispatchers.IO) { VirtualUse.get().removeAccount(currentList[position]) }
                .let { success ->
                    if (success) {
                        remove(position)
                        dialogAction.dismiss()
                    }
                }
        }
    }

    // This overload matches the action type of ZallezoDialogCreateRight and otherwise mirrors the
    // one above.
    private fun deleteAccount(
        it: FragmentActivity, position: Int, dialogAction: ZallezoDialogActionRight
    ) {
        it.lifecycleScope.launch {
            // Same flow as the ZallezoDialogAction overload: remove the account on IO, then on
            // success remove the row and dismiss. On failure the Right dialog stays open.
            withContext(Dispatchers.IO) { VirtualUse.get().removeAccount(currentList[position]) }
                .let { success ->
                    if (success) {
                        remove(position)
                        dialogAction.dismiss()
                    }
                }
        }
    }
}
