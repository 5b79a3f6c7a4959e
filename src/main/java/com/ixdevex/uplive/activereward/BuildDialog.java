package com.ixdevex.uplive.activereward;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.activereward.adapter.BoostGradeAdapter;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;

import unnamed.FragmentPresenter2;

/**
 * Builds the bean reward's dialogs (ActivityBeanRewardHolder fills them): a level's reward, a
 * level's privilege purchase, diamonds or beans not enough, and the level not reached yet.
 */
public class BuildDialog {

    private Dialog build(FragmentPresenter2 manager, int layout) {
        Dialog dialog = new Dialog(manager.getContext());
        View view = LayoutInflater.from(manager.getContext()).inflate(layout, null);
        dialog.setContentView(view);
        View close = view.findViewById(R.id.tvBeanRewardClose);
        if (close != null) {
            close.setOnClickListener(v -> dialog.dismiss());
        }
        return dialog;
    }

    /** A level's reward: its goods, and the button that receives it. */
    public Dialog buildLevelRewardDialog(FragmentPresenter2 manager) {
        return build(manager, R.layout.bean_reward_level_dialog);
    }

    /** A level's privileges, their prices, and the button that buys them. */
    public Dialog buildGiftDialog(FragmentPresenter2 manager, TaskLevelConfig config) {
        Dialog dialog = build(manager, R.layout.bean_reward_privilege_dialog);
        RecyclerView list = dialog.findViewById(R.id.boost_grade_top_list);
        int count = config.privilegeConfig == null ? 1 : Math.max(1, Math.min(3, config.privilegeConfig.size()));
        list.setLayoutManager(new GridLayoutManager(manager.getContext(), count));
        list.setAdapter(new BoostGradeAdapter());
        dialog.findViewById(R.id.boost_grade_ok).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /** Diamonds (or beans) are not enough: it shows at once; its button leads to getting more. */
    public Dialog buildNotEnoughDialog(FragmentPresenter2 manager, boolean diamond) {
        Dialog dialog = build(manager, R.layout.bean_reward_not_enough_dialog);
        ((TextView) dialog.findViewById(R.id.tvNotEnough)).setText(diamond ? R.string.live_diamond_not_enough : R.string.bean_reward_bean_not_enough);
        dialog.show();
        return dialog;
    }

    /** The level is not reached yet. */
    public Dialog buildGradeNotEnoughDialog(FragmentPresenter2 manager) {
        return build(manager, R.layout.bean_reward_grade_dialog);
    }
}
