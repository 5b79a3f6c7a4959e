/*
 * The constructor builds the page view and makes it the data controller, creates the dialog holder
 * and the backend service, then loads. load writes the shared levels list, and the view's adapter
 * reads that list directly, so each rebuild is followed by a notify in show. Taps on a row go out
 * through the holder as 7006 or 7007 messages. The 7002 and 7004 messages come back into
 * handleMessage carrying a level number. There each one calls the service, and its answer goes to
 * the holder; a successful purchase also triggers a fresh load.
 */
package com.ixdevex.uplive.activereward;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.activereward.model.PrivilegeConfigModel;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ActivityBeanLevelConfig;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBeanRewardHolder;
import unnamed.ActivityBeanServiceImpl;
import unnamed.BaseDataController;
import unnamed.FragmentPresenter2;
import unnamed.LiveApi;

/**
 * The bean reward page (ActivityBeanRewardFragment): the user's bean level as the backend holds
 * it, and each level's reward and privilege. A level's row opens its dialogs
 * (ActivityBeanRewardHolder, 7006 the reward, 7007 the privilege); receiving a reward (7002) and
 * buying a privilege (7004) go to the backend, and their answers go back to the dialogs.
 */
public class ActivityBeanRewardPresenter extends FragmentPresenter2 {

    private final BeanRewardView view;
    private final ActivityBeanRewardHolder holder;
    private final ActivityBeanServiceImpl service;
    /**
     * Written only by load and read by position in the adapter; it is kept in the same order as
     * the backend's list.
     */
    private final List<TaskLevelConfig> levels = new ArrayList<>();

    /**
     * The view is created and registered before the holder and service, and load runs last, so
     * every field the response callback touches already exists.
     */
    public ActivityBeanRewardPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new BeanRewardView(inflater, container);
        setDataController(view);
        holder = new ActivityBeanRewardHolder(this, false);
        service = new ActivityBeanServiceImpl(getContext());
        load();
    }

    /** The user's bean level and the levels, from the backend. */
    public void load() {
        // Sends the default, empty request and parses the reply as the bean level config response.
        LiveApi.post(APIConfigs.beanLevelConfigUrl(), ActivityBeanLevelConfig.Request.getDefaultInstance(),
                ActivityBeanLevelConfig.Response.parser(), (code, value) -> {
                    // A failed code or a missing body shows the default error and returns before
                    // the list is touched, so the rows shown before stay as they were.
                    if (code != ResultResponse.Code.SC_SUCCESS || value == null) {
                        showDefaultError();
                        return;
                    }
                    // Clearing first makes a reload, such as the one after a purchase, replace the
                    // rows instead of appending a second copy.
                    levels.clear();
                    for (ActivityBeanLevelConfig.TaskLevelConfigList level : value.getListList()) {
                        levels.add(toConfig(value, level));
                    }
                    // The holder gets its own copies of the received-goods and received-privilege
                    // level lists, so later reloads do not change lists it already holds.
                    holder.setRewardLists(new ArrayList<>(value.getReceiveGoodsList()), new ArrayList<>(value.getReceivePrivilegeList()));
                    // Runs after the list is rebuilt so the adapter's notify sees the new rows.
                    view.show(value);
                });
    }

    /**
     * Copies one level's fields and also the user-wide level and exp from the whole response, so
     * every row carries the user's progress. receiveGoods is 1 when the level number appears in
     * the received list: with received levels [1, 3], level 3 gets 1 and level 2 gets 0.
     */
    private static TaskLevelConfig toConfig(ActivityBeanLevelConfig.Response me, ActivityBeanLevelConfig.TaskLevelConfigList level) {
        TaskLevelConfig config = new TaskLevelConfig();
        config.level = level.getLevel();
        config.exp = level.getExp();
        config.goodsName = level.getGoodsName();
        config.goodsUrl = level.getGoodsUrl();
        config.privilegeGoodsDiamond = level.getPrivilegeGoodsDiamond();
        config.privilegeGoodsBean = level.getPrivilegeGoodsBean();
        config.privilegeGoodsOriDiamond = level.getPrivilegeGoodsOriDiamond();
        config.userLevel = me.getLevel();
        config.userExp = me.getExp();
        config.receiveGoods = me.getReceiveGoodsList().contains(level.getLevel()) ? 1 : 0;
        config.privilegeConfig = new ArrayList<>();
        // Each privilege of the level becomes a model in the server's order; an empty list leaves
        // privilegeConfig empty but never null.
        for (ActivityBeanLevelConfig.PrivilegeConfig privilege : level.getPrivilegeConfigList()) {
            PrivilegeConfigModel model = new PrivilegeConfigModel();
            model.goodsName = privilege.getGoodsName();
            model.goodsUrl = privilege.getGoodsUrl();
            model.goodsAmount = privilege.getGoodsAmount();
            model.goodsPrice = privilege.getGoodsPrice();
            model.type = privilege.getType();
            model.time = privilege.getTime();
            config.privilegeConfig.add(model);
        }
        return config;
    }

    public ActivityBeanRewardHolder getHolder() {
        return holder;
    }

    /**
     * For 7002 and 7004, msg.obj must be an Integer level, or the cast throws. A successful
     * receive only updates the dialogs. A successful purchase also reloads, so the user's beans
     * and levels refresh. Any other message id goes to the superclass.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7002:
                service.receiveBean((Integer) msg.obj, holder::onReceiveResponse, error -> showDefaultError());
                break;
            case 7004:
                service.buyPrivilege((Integer) msg.obj, response -> {
                    holder.onBuyPrivilegeResponse(response);
                    load();
                }, error -> showDefaultError());
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /** The page: the user's level, then a row per level with its reward and its privilege. */
    final class BeanRewardView extends BaseDataController {

        private final TextView me;
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bean_level, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder row, int position) {
                // The level is captured per bind, so the click listeners act on the row's current
                // data after recycling.
                TaskLevelConfig level = levels.get(position);
                ((TextView) row.itemView.findViewById(R.id.tvBeanLevel)).setText(
                        presenter.getString(R.string.bean_reward_level_row, level.level, level.goodsName));
                // A tap on the row asks the holder for the reward dialog (7006), and a tap on the
                // privilege label asks for the privilege dialog (7007).
                row.itemView.setOnClickListener(v -> holder.dispatchPrivilegeMessage(7006, level));
                row.itemView.findViewById(R.id.tvBeanPrivilege).setOnClickListener(v -> holder.dispatchPrivilegeMessage(7007, level));
            }

            @Override
            public int getItemCount() {
                return levels.size();
            }
        };

        BeanRewardView(LayoutInflater inflater, ViewGroup container) {
            super(ActivityBeanRewardPresenter.this, inflater, container);
            setContentView(R.layout.bean_reward_page, inflater, container);
            me = findViewById(R.id.tvBeanRewardMe);
            RecyclerView list = findViewById(R.id.rvBeanLevels);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
        }

        /**
         * The header line is formatted from the response itself, with level, exp, total exp and
         * current beans in that order, and only then are the rows refreshed.
         */
        void show(ActivityBeanLevelConfig.Response config) {
            me.setText(presenter.getString(R.string.bean_reward_me, config.getLevel(), config.getExp(), config.getTotalExp(),
                    config.getCurrentBean()));
            adapter.notifyDataSetChanged();
        }
    }
}
