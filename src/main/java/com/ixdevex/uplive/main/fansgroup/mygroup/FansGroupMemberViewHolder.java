package com.ixdevex.uplive.main.fansgroup.mygroup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.main.fansgroup.widget.FansGroupMemberMetal;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Arrays;

import unnamed.AppNavigator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ScreenUtils;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u00107\u001a\u00020\u0007\u00a2\u0006\u0004\b8\u00109R\u001e\u0010\u0006\u001a\n \u0003*\u0004\u0018\u00010\u00020\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0005R\u001e\u0010\n\u001a\n \u0003*\u0004\u0018\u00010\u00070\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\tR.\u0010\u0013\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\u000b8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001e\u0010\u0017\u001a\n \u0003*\u0004\u0018\u00010\u00140\u00148\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0015\u0010\u0016R\u001e\u0010\u001b\u001a\n \u0003*\u0004\u0018\u00010\u00180\u00188\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0019\u0010\u001aR.\u0010#\u001a\u0004\u0018\u00010\u001c2\b\u0010\f\u001a\u0004\u0018\u00010\u001c8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001d\u0010\u001e\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u001e\u0010$\u001a\n \u0003*\u0004\u0018\u00010\u00020\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u001f\u0010\u0005R\u001e\u0010(\u001a\n \u0003*\u0004\u0018\u00010%0%8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b&\u0010'R.\u0010/\u001a\u0004\u0018\u00010)2\b\u0010\f\u001a\u0004\u0018\u00010)8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b*\u0010+\u001a\u0004\b\b\u0010,\"\u0004\b-\u0010.R\u001e\u00101\u001a\n \u0003*\u0004\u0018\u00010\u00020\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b0\u0010\u0005R!\u00106\u001a\n \u0003*\u0004\u0018\u000102028\u0006@\u0006\u00a2\u0006\f\n\u0004\b3\u00104\u001a\u0004\b0\u00105\u00a8\u0006:"}, d2 = {"Lcom/ixdevex/uplive/main/fansgroup/mygroup/FansGroupMemberViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType", "f", "Landroid/widget/TextView;", "userName", "Landroid/view/View;", "k", "Landroid/view/View;", "icInvisible", "Lcom/ixdevex/uplive/proto/fans/FansGroupInfo$GroupInfo;", "value", "b", "Lcom/ixdevex/uplive/proto/fans/FansGroupInfo$GroupInfo;", "l", "()Lcom/ixdevex/uplive/proto/fans/FansGroupInfo$GroupInfo;", "o", "(Lcom/ixdevex/uplive/proto/fans/FansGroupInfo$GroupInfo;)V", "groupInfo", "Lcom/facebook/drawee/view/SimpleDraweeView;", "e", "Lcom/facebook/drawee/view/SimpleDraweeView;", "avatar", "Lcom/ixdevex/uplive/main/fansgroup/widget/FansGroupMemberMetal;", "g", "Lcom/ixdevex/uplive/main/fansgroup/widget/FansGroupMemberMetal;", "groupMemberMetal", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberPage$GroupMember;", "c", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberPage$GroupMember;", "j", "()Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberPage$GroupMember;", "m", "(Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberPage$GroupMember;)V", "data", "days", "Landroid/widget/ImageView;", "h", "Landroid/widget/ImageView;", "gender", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberList$GroupMember;", "d", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberList$GroupMember;", "()Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberList$GroupMember;", "n", "(Lcom/ixdevex/uplive/proto/fans/FansApiGroupMemberList$GroupMember;)V", "data2", "i", "monthPoint", "Landroid/content/Context;", "a", "Landroid/content/Context;", "()Landroid/content/Context;", "context", "itemView", "<init>", "(Landroid/view/View;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class FansGroupMemberViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    private FansApiGroupMemberPage.GroupMember data;
    @Nullable
    private FansApiGroupMemberList.GroupMember data2;
    private final TextView userName = ((TextView) this.itemView.findViewById(R.id.userName));
    private final FansGroupMemberMetal groupMemberMetal = ((FansGroupMemberMetal) this.itemView.findViewById(R.id.groupMemberMetal));
    private final ImageView gender = ((ImageView) this.itemView.findViewById(R.id.gender));
    private final TextView monthPoint = ((TextView) this.itemView.findViewById(R.id.monthPoint));
    private final TextView days = ((TextView) this.itemView.findViewById(R.id.days));
    private final View icInvisible = this.itemView.findViewById(R.id.icInvisible);
    private final Context context;
    @Nullable
    private FansGroupInfo.GroupInfo groupInfo;
    private final SimpleDraweeView avatar = ((SimpleDraweeView) this.itemView.findViewById(R.id.avatar));

    public final class MemberListClickListener implements View.OnClickListener {
        public final FansApiGroupMemberList.GroupMember member;

        public MemberListClickListener(FansApiGroupMemberList.GroupMember groupMember) {
            this.member = groupMember;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public final void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            AppNavigator.openProfileByUid(FansGroupMemberViewHolder.this.itemView.getContext(), this.member.getFansInfo().getUid());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public final class MemberPageClickListener implements View.OnClickListener {
        public final FansApiGroupMemberPage.GroupMember member;

        public MemberPageClickListener(FansApiGroupMemberPage.GroupMember groupMember) {
            this.member = groupMember;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public final void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            AppNavigator.openProfileByUid(FansGroupMemberViewHolder.this.itemView.getContext(), this.member.getFansInfo().getUid());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public FansGroupMemberViewHolder(@NotNull View view) {
        super(view);
        this.context = view.getContext();
    }

    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final FansApiGroupMemberList.GroupMember getData2() {
        return this.data2;
    }

    @Nullable
    public final FansApiGroupMemberPage.GroupMember getData() {
        return this.data;
    }

    @Nullable
    public final FansGroupInfo.GroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    public final void setData(@Nullable FansApiGroupMemberPage.GroupMember groupMember) {
        this.data = groupMember;
        if (groupMember != null) {
            SimpleDraweeView simpleDraweeView = this.avatar;
            FansInfoOuterClass.FansInfo fansInfo = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo, "value.fansInfo");
            simpleDraweeView.setImageURI(fansInfo.getAvatar());
            TextView textView = this.userName;
            Intrinsics.checkNotNullExpressionValue(textView, "userName");
            FansInfoOuterClass.FansInfo fansInfo2 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo2, "value.fansInfo");
            textView.setText(fansInfo2.getUsername());
            FansGroupMemberMetal fansGroupMemberMetal = this.groupMemberMetal;
            FansInfoOuterClass.FansInfo fansInfo3 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo3, "value.fansInfo");
            fansGroupMemberMetal.setLevel(fansInfo3.getFansLevel());
            ImageView imageView = this.gender;
            FansInfoOuterClass.FansInfo fansInfo4 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo4, "value.fansInfo");
            imageView.setImageResource(ScreenUtils.getGenderIconRes(fansInfo4.getGender()));
            TextView textView2 = this.monthPoint;
            Intrinsics.checkNotNullExpressionValue(textView2, "monthPoint");
            String string = this.context.getString(R.string.fansgroup_month_point_value);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026sgroup_month_point_value)");
            Object[] objArr = new Object[1];
            FansInfoOuterClass.FansInfo fansInfo5 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo5, "value.fansInfo");
            objArr[0] = fansInfo5.getMonthPoint();
            String format = String.format(string, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            textView2.setText(Html.fromHtml(format));
            TextView textView3 = this.days;
            Intrinsics.checkNotNullExpressionValue(textView3, "days");
            String string2 = this.context.getString(R.string.fansgroup_days_value);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.fansgroup_days_value)");
            Object[] objArr2 = new Object[1];
            FansInfoOuterClass.FansInfo fansInfo6 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo6, "value.fansInfo");
            objArr2[0] = fansInfo6.getAccompanyDays();
            String format2 = String.format(string2, Arrays.copyOf(objArr2, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
            textView3.setText(Html.fromHtml(format2));
            if (groupMember.getIsInvisible()) {
                View view = this.icInvisible;
                Intrinsics.checkNotNullExpressionValue(view, "icInvisible");
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            } else {
                View view = this.icInvisible;
                Intrinsics.checkNotNullExpressionValue(view, "icInvisible");
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            }
            this.itemView.setOnClickListener(new MemberPageClickListener(groupMember));
        }
    }

    public final void setData2(@Nullable FansApiGroupMemberList.GroupMember groupMember) {
        this.data2 = groupMember;
        if (groupMember != null) {
            SimpleDraweeView simpleDraweeView = this.avatar;
            FansInfoOuterClass.FansInfo fansInfo = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo, "value.fansInfo");
            simpleDraweeView.setImageURI(fansInfo.getAvatar());
            TextView textView = this.userName;
            Intrinsics.checkNotNullExpressionValue(textView, "userName");
            FansInfoOuterClass.FansInfo fansInfo2 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo2, "value.fansInfo");
            textView.setText(fansInfo2.getUsername());
            FansGroupMemberMetal fansGroupMemberMetal = this.groupMemberMetal;
            FansInfoOuterClass.FansInfo fansInfo3 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo3, "value.fansInfo");
            fansGroupMemberMetal.setLevel(fansInfo3.getFansLevel());
            ImageView imageView = this.gender;
            FansInfoOuterClass.FansInfo fansInfo4 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo4, "value.fansInfo");
            imageView.setImageResource(ScreenUtils.getGenderIconRes(fansInfo4.getGender()));
            TextView textView2 = this.monthPoint;
            Intrinsics.checkNotNullExpressionValue(textView2, "monthPoint");
            String string = this.context.getString(R.string.fansgroup_month_point_value);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026sgroup_month_point_value)");
            Object[] objArr = new Object[1];
            FansInfoOuterClass.FansInfo fansInfo5 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo5, "value.fansInfo");
            objArr[0] = fansInfo5.getMonthPoint();
            String format = String.format(string, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            textView2.setText(Html.fromHtml(format));
            TextView textView3 = this.days;
            Intrinsics.checkNotNullExpressionValue(textView3, "days");
            String string2 = this.context.getString(R.string.fansgroup_days_value);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.fansgroup_days_value)");
            Object[] objArr2 = new Object[1];
            FansInfoOuterClass.FansInfo fansInfo6 = groupMember.getFansInfo();
            Intrinsics.checkNotNullExpressionValue(fansInfo6, "value.fansInfo");
            objArr2[0] = fansInfo6.getAccompanyDays();
            String format2 = String.format(string2, Arrays.copyOf(objArr2, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
            textView3.setText(Html.fromHtml(format2));
            if (groupMember.getIsInvisible()) {
                View view = this.icInvisible;
                Intrinsics.checkNotNullExpressionValue(view, "icInvisible");
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            } else {
                View view = this.icInvisible;
                Intrinsics.checkNotNullExpressionValue(view, "icInvisible");
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            }
            this.itemView.setOnClickListener(new MemberListClickListener(groupMember));
        }
    }

    public final void setGroupInfo(@Nullable FansGroupInfo.GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        this.groupMemberMetal.setGroupName(groupInfo != null ? groupInfo.getName() : null);
    }
}
