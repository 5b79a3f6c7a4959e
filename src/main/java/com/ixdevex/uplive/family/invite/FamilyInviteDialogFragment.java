package com.ixdevex.uplive.family.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.model.GroupInfo;

/**
 * Invites friends to the user's family (arguments "KEY_GROUP_INFO" the family's group chat, "key"
 * the family): the invitation names the family and its id and is copied to paste into a chat.
 */
public class FamilyInviteDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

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
        GroupInfo group = args == null ? null : args.getParcelable("KEY_GROUP_INFO");
        long familyId = args == null ? 0L : args.getLong("key", 0L);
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
        members.setText(group == null ? "" : context.getString(R.string.family_members_value, group.total, group.limit));
        root.<TextView>findViewById(R.id.tvFamilyInviteText).setText(text == null ? context.getString(R.string.family_not_exist) : text);
        View copy = root.findViewById(R.id.btnFamilyInviteCopy);
        copy.setEnabled(text != null);
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("family", text));
            Toast.makeText(context, R.string.family_invite_copied, Toast.LENGTH_SHORT).show();
            close.run();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.family_invite, container, false);
        bindInvite(root, getArguments(), this::dismissAllowingStateLoss);
        return root;
    }
}
