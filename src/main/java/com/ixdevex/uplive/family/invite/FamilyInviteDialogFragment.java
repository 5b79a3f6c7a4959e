/*
 * Builds the family invitation from the arguments and binds it to the invite layout. invitation
 * formats the text. bindInvite fills in the member count, the text and the copy button, then loads
 * the friend list asynchronously and adds one inviteButton per friend. Each button sends the
 * invitation as a goto message. When the send result is 1, the button records "familyId/uid" in
 * the invited set in UserPrefs, and invited reads that set back to mark friends already invited.
 * onCreateView inflates the layout and passes dismissAllowingStateLoss as the close action, which
 * runs after a copy.
 */
package com.ixdevex.uplive.family.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.im.proto.IMConstant;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;

import java.util.HashSet;
import java.util.Set;

import unnamed.ChatMessageHelper;
import unnamed.Logger;
import unnamed.UserDaoImpl;
import unnamed.UserPrefs;

/**
 * Invites friends to the user's family (arguments "KEY_GROUP_INFO" the family's group chat, "key"
 * the family): the invitation names the family and its id and is copied to paste into a chat, or
 * sent to a friend as a family invitation message (goto type 24 with the family's id; the server
 * gives it its inviteId), which the friend answers from the chat. Friends invited are remembered
 * (UserPrefs' family invited data).
 */
public class FamilyInviteDialogFragment extends DialogFragment {

    /**
     * A static holder of the factory, so callers write
     * FamilyInviteDialogFragment.Companion.newInstance(args).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The Bundle becomes the fragment's arguments, so it needs KEY_GROUP_INFO and key for the
         * dialog to show a usable invitation.
         */
        public FamilyInviteDialogFragment newInstance(Bundle args) {
            FamilyInviteDialogFragment dialog = new FamilyInviteDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "FamilyInviteDialogFragment");
    }

    /** The invitation's text, or null without a family. */
    static String invitation(Context context, Bundle args) {
        // Both lookups tolerate a null Bundle. A missing key gives 0, which is treated the same as
        // having no family.
        GroupInfo group = args == null ? null : args.getParcelable("KEY_GROUP_INFO");
        long familyId = args == null ? 0L : args.getLong("key", 0L);
        // If either value is missing, invitation returns null, for example a null group or
        // familyId 0. bindInvite then shows the not-exist text and disables copying.
        if (group == null || familyId == 0L) {
            return null;
        }
        return context.getString(R.string.family_invite_text, group.name, familyId);
    }

    /** Shows the invitation of the arguments in the invite layout and copies it on a tap. */
    public static void bindInvite(View root, Bundle args, Runnable close) {
        Context context = root.getContext();
        GroupInfo group = args == null ? null : args.getParcelable("KEY_GROUP_INFO");
        String text = invitation(context, args);
        TextView members = root.findViewById(R.id.tvFamilyInviteMembers);
        // Without a group the count is blank. Otherwise total and limit fill the string, for
        // example 12 and 50.
        members.setText(group == null ? "" : context.getString(R.string.family_members_value, group.total, group.limit));
        root.<TextView>findViewById(R.id.tvFamilyInviteText).setText(text == null ? context.getString(R.string.family_not_exist) : text);
        View copy = root.findViewById(R.id.btnFamilyInviteCopy);
        // A null text leaves the button disabled, so the listener below never copies null.
        copy.setEnabled(text != null);
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("family", text));
            Toast.makeText(context, R.string.family_invite_copied, Toast.LENGTH_SHORT).show();
            // Closes after copying. When the layout is bound from onCreateView, close dismisses
            // the dialog.
            close.run();
        });
        // Friends are loaded only when there is an invitation to send.
        if (text != null) {
            LinearLayout friends = root.findViewById(R.id.llFamilyInviteFriends);
            // args cannot be null here, because a non-null text required it.
            long familyId = args.getLong("key");
            // Buttons are added when the list arrives. A failed load only logs, which leaves the
            // friend area empty.
            new UserDaoImpl(context).loadFriends(list -> {
                for (UserInfo friend : list) {
                    friends.addView(inviteButton(context, friend, familyId, text));
                }
            }, error -> Logger.debug("family", "friends not loaded"));
        }
    }

    /** A friend's button: sends the family invitation into the chat with the friend. */
    private static Button inviteButton(Context context, UserInfo friend, long familyId, String text) {
        Button button = new Button(context);
        // The key ties the sent mark to one family and one friend, for example 7/42, so the same
        // friend can still be invited to another family.
        String key = familyId + "/" + friend.getUid();
        // The stored set is read each time a button is built, so a friend already invited gets the
        // sent text and a disabled button.
        boolean invited = invited().contains(key);
        button.setText(invited ? context.getString(R.string.family_invite_sent)
                : context.getString(R.string.family_invite_friend, friend.getUserName()));
        button.setEnabled(!invited);
        button.setOnClickListener(v -> {
            // The button is disabled at once, so repeated taps cannot send twice while the send is
            // pending.
            button.setEnabled(false);
            JsonObject body = new JsonObject();
            // The family id travels as JSON in the biz body, for example {"familyId":7}.
            body.addProperty("familyId", familyId);
            IMMsgContent.MsgGotoText invitation = IMMsgContent.MsgGotoText.newBuilder().setContent(text)
                    .setGotoType(IMConstant.GotoType.FAMILY_INVITE_VALUE).setBizBody(body.toString()).build();
            BaseChatModel message = new BaseChatModel.Builder(context).setMessage(invitation).setFormat(1)
                    .setChatWithUid(friend.getUid()).setMsgType(0).build();
            ChatMessageHelper.send(context, message, () -> {
                // Only a send result of 1 counts as sent. Any other value re-enables the button
                // and shows the network error toast, so the user can try again.
                if (message.getSendResult() == 1) {
                    // invited returns a new copy, so the key is added to that copy and the whole
                    // set is written back.
                    Set<String> sent = invited();
                    sent.add(key);
                    UserPrefs.setFamilyInvitedData(sent);
                    button.setText(R.string.family_invite_sent);
                } else {
                    button.setEnabled(true);
                    Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
        return button;
    }

    /** The friends invited, as "familyId/uid". */
    private static Set<String> invited() {
        // Returns a copy so callers can add to it. A null value from prefs becomes an empty set.
        Set<String> invited = UserPrefs.getFamilyInvitedData();
        return invited == null ? new HashSet<>() : new HashSet<>(invited);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.family_invite, container, false);
        // getArguments may be null. bindInvite handles that by showing the not-exist text.
        bindInvite(root, getArguments(), this::dismissAllowingStateLoss);
        return root;
    }
}
