/*
 * Hosts a rank list card. The constructor builds one view and one presenter that share this
 * manager, and handleMessage turns incoming Message codes into presenter page loads, view updates
 * for contribution events, follow requests and toasts. The three nested enums describe the lists.
 * Each RankType carries a resource id and the RankDateType tabs it offers, and each RankDateType
 * carries a numeric code and the RankPeriodType values it allows. Their toString results are the
 * string keys the code compares against, and getRankDateType maps such a key back to a date type.
 */
package com.ixdevex.uplive.profile.manager;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.cia.lv.R;

import unnamed.BaseCardView;
import unnamed.ContentHolder;
import unnamed.ContributionEvent;
import unnamed.RankItem;
import unnamed.RankPresenter;
import unnamed.RankView;

public class RankListManager extends BaseCardView {

    /**
     * The same object is returned as the content holder and is read for the selected type whenever
     * a page is loaded.
     */
    private RankView rankView;
    private RankPresenter rankPresenter;


    public RankListManager(BaseUpFragment baseUpFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(baseUpFragment, layoutInflater, viewGroup );
        // The view is created and registered as a holder before the presenter exists; the
        // presenter is then set to fetch 20 entries per page.
        rankView = new RankView(this, layoutInflater, viewGroup);
        addHolder(rankView);
        rankPresenter = new RankPresenter(this);
        rankPresenter.setPageSize(20);
    }

    @Override
    public ContentHolder getContentHolder() {
        return rankView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed reach default and are dropped without effect.
        switch (msg.what) {
            // request failed
            case 10000:
                showToast(R.string.net_error);
                break;

            // first page of the rank list
            case 13006:
                // Always asks for page 1 with the type currently selected in the view; msg.obj
                // must be a String or the cast throws ClassCastException.
                rankPresenter.loadRankList(1, rankView.getSelectedType(), (String) msg.obj);
                break;

            // further pages of the rank list
            case 13008:
                // The page number comes from arg1, e.g. arg1 = 3 loads page 3 with the same
                // selected type and String argument as the first-page case.
                rankPresenter.loadRankList(msg.arg1, rankView.getSelectedType(), (String) msg.obj);
                break;

            // Contribution events go straight to the view; only the update case also passes arg1
            // along with the event.
            case 13002:
                rankView.updateContribution((ContributionEvent) msg.obj, msg.arg1);
                break;
            case 13003:
                rankView.addContribution((ContributionEvent) msg.obj);
                break;
            case 13005:
                rankView.refreshContribution((ContributionEvent) msg.obj);
                break;

            // follow request
            case 10019:
                Object arg = msg.obj;
                // The loading indicator is hidden before the follow call whatever obj holds; an
                // obj that is neither a RankItem nor a Long starts no follow.
                hideLoading();
                if (arg instanceof RankItem) {
                    rankPresenter.followRankItem((RankItem) arg);
                } else if (arg instanceof Long) {
                    rankPresenter.followUser((Long) arg);
                }
                break;
            // follow succeeded
            case 10020:
                dismissDialog();
                showToast(R.string.live_attention_success);
                break;

            // follow failed, arg1 may carry a message resource
            case 10021: {
                dismissDialog();
                // A positive arg1 is shown as a string resource id; 0 or a negative value falls
                // back to the generic failure text.
                if (msg.arg1 > 0) {
                    showToast(msg.arg1);
                } else {
                    showToast(R.string.live_attention_failure);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Position is set only by the three-argument constructor: ANCHOR 0, WEALTH 1, LUCKY 2; every
     * other constant keeps the int default of 0, the same as ANCHOR.
     */
    public enum RankType {


        STAR(R.array.rank_star, new RankDateType[]{RankDateType.STAR_CURRENT, RankDateType.STAR_BEFORE}),

        ANCHOR(
                R.array.rank_anchor,
                new RankDateType[]{
                        RankDateType.HOUR,
                        RankDateType.DAY,
                        RankDateType.WEEK,
                        RankDateType.ANCHOR_MONTH,
                }, 0),

        WEALTH(R.array.rank_wealth,
                new RankDateType[]{
                        RankDateType.DAY,
                        RankDateType.WEEK,
                        RankDateType.ALL
                }, 1),


        //game
        GAME(R.array.rank_game,
                new RankDateType[]{
                        RankDateType.GAME_WEEK,
                        RankDateType.GAME_ALL
                }),
        //contribution
        CONTRIBUTION(R.array.rank_contribution,
                new RankDateType[]{
                        RankDateType.CONTRIBUTION_DAY,
                        RankDateType.CONTRIBUTION_MONTH,
                        RankDateType.CONTRIBUTION_ALL,
                }),
        //守护排行
        GUARDIAN(R.array.rank_guard, new RankDateType[]{
                RankDateType.MONTH,
                RankDateType.MONTH_BEFORE,
                RankDateType.ALL,
        }),
        //主播月榜
        ANCHOR_MONTH(R.string.anchor_month_rank,
                new RankDateType[]{
                        RankDateType.STAR_CURRENT,
                }),
        //PK榜
        PK(R.array.rank_pk,
                new RankDateType[]{
                        RankDateType.PK_DAY,
                        RankDateType.PK_ALL
                }),

        //粉丝榜
        FANS(R.array.rank_fans,
                new RankDateType[]{
                        RankDateType.FANS_MONTH,
                        RankDateType.ALL
                }),
        /**
         * LUCKY passes 0 as its resource id and offers the same four date types, in the same
         * order, as ANCHOR.
         */
        LUCKY(0,
                new RankDateType[]{
                        RankDateType.HOUR,
                        RankDateType.DAY,
                        RankDateType.WEEK,
                        RankDateType.ANCHOR_MONTH
                }, 2);

        /**
         * type holds a resource id: an array for most constants, a string for ANCHOR_MONTH and 0
         * for LUCKY, so callers cannot assume one resource kind.
         */
        private RankDateType[] types;
        private int type;
        private int position;

        public int getPosition() {
            return position;
        }

        RankType(int type, RankDateType[] types, int position) {
            this.type = type;
            this.types = types;
            this.position = position;
        }

        /**
         * This form leaves position at 0.
         */
        RankType(int type, RankDateType[] types) {
            this.type = type;
            this.types = types;
        }

        public int getType() {
            return type;
        }

        public RankDateType[] getTypes() {
            return types;
        }

        /**
         * Gives lowercase keys for most constants but "PK" and "FANS" in capitals; every constant
         * has its own branch here.
         */
        @Override
        public String toString() {

            if (this == STAR) {
                return "star";
            } else if (this == ANCHOR) {
                return "anchor";
            } else if (this == WEALTH) {
                return "wealth";
            } else if (this == GAME) {
                return "game";
            } else if (this == CONTRIBUTION) {
                return "contribution";
            } else if (this == GUARDIAN){
                return "guardian";
            } else if(this == ANCHOR_MONTH) {
                return "anchor_month";
            } else if(this == PK) {
                return "PK";
            } else if(this == FANS) {
                return "FANS";
            }else if(this == LUCKY) {
                return "lucky";
            }
            return super.toString();
        }
    }

    /**
     * Type codes repeat across constants (ALL, STAR_CURRENT and PK_DAY all use 0), so getType
     * alone cannot identify a constant; the toString keys are the distinct values.
     */
    public enum RankDateType {
        //anchor  && wealth
        ALL(0, new RankPeriodType[]{RankPeriodType.CURRENT}),
        DAY(2, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),
        WEEK(3, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),
        HOUR(1, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),

        //star
        STAR_CURRENT(0, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),
        STAR_BEFORE(1, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),


        //Contribution
        CONTRIBUTION_DAY(1, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),
        CONTRIBUTION_ALL(3, new RankPeriodType[]{RankPeriodType.CURRENT}),
        CONTRIBUTION_MONTH(2, new RankPeriodType[]{RankPeriodType.CURRENT}),


        //Game
        GAME_WEEK(1, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),
        GAME_ALL(2, new RankPeriodType[]{RankPeriodType.CURRENT}),

        //anchor
        ANCHOR_MONTH(4, new RankPeriodType[]{RankPeriodType.CURRENT, RankPeriodType.BEFORE}),

        MONTH(1, new RankPeriodType[]{RankPeriodType.CURRENT}),

        MONTH_BEFORE(2, new RankPeriodType[]{RankPeriodType.CURRENT}),

        //PK榜
        PK_DAY(0, new RankPeriodType[]{RankPeriodType.CURRENT}),

        FANS_MONTH(4, new RankPeriodType[]{RankPeriodType.CURRENT}),

        PK_ALL(1, new RankPeriodType[]{RankPeriodType.CURRENT}),

        ;

        /**
         * DAY, WEEK, HOUR, both star types, CONTRIBUTION_DAY, GAME_WEEK and ANCHOR_MONTH allow
         * CURRENT and BEFORE; every other constant allows only CURRENT.
         */
        private RankPeriodType[] periodTypes;
        private int type;

        RankDateType(int type, RankPeriodType[] periodTypes) {
            this.type = type;
            this.periodTypes = periodTypes;
        }

        /**
         * A linear scan compares dateType with each constant's toString. For example, "week" gives
         * WEEK, and "PK_DAY" gives PK_DAY through the enum-name fallback. A null or unknown string
         * returns ALL rather than null.
         */
        public static RankDateType getRankDateType(String dateType) {
            for (RankDateType dt : RankDateType.values()) {
                if (dt.toString().equals(dateType)) {
                    return dt;
                }
            }
            return ALL;
        }

        public RankPeriodType[] getPeriodTypes() {
            return periodTypes;
        }

        public int getType() {
            return type;
        }

        /**
         * PK_DAY, FANS_MONTH and PK_ALL have no branch and return their declared names. Several
         * keys differ only by underscores, such as "_all" for CONTRIBUTION_ALL and "_all_" for
         * GAME_ALL, which keeps getRankDateType's matches one-to-one.
         */
        @Override
        public String toString() {

            if (this == ALL) {
                return "all";
            } else if (this == DAY) {
                return "day";
            } else if (this == WEEK) {
                return "week";
            } else if (this == HOUR) {
                return "hour";
            } else if (this == STAR_CURRENT) {
                return "_current";
            } else if (this == STAR_BEFORE) {
                return "_before";
            }
            else if (this == CONTRIBUTION_DAY) {
                return "_day";
            } else if (this == CONTRIBUTION_MONTH) {
                return "month";
            } else if (this == CONTRIBUTION_ALL) {
                return "_all";
            }
            else if (this == GAME_WEEK) {
                return "_week";
            } else if (this == GAME_ALL) {
                return "_all_";
            } else if (this == ANCHOR_MONTH) {
                return "_month";
            } else if (this == MONTH) {
                return "_month_";
            } else if (this == MONTH_BEFORE) {
                return "month_before";
            }
            return super.toString();
        }
    }

    /**
     * CURRENT carries code 0 and BEFORE carries -1; getPeriodTypes on a RankDateType returns which
     * of the two it supports.
     */
    public enum RankPeriodType {
        CURRENT(0),
        BEFORE(-1),
        ;
        private int type;

        RankPeriodType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {

            if (this == CURRENT) {
                return "current";
            } else if (this == BEFORE) {
                return "before";
            }
            return super.toString();
        }


    }

}
