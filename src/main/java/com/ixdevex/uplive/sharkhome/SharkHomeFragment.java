package com.ixdevex.uplive.sharkhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import unnamed.BaseDataController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FragmentDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"Lcom/ixdevex/uplive/sharkhome/SharkHomeFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class SharkHomeFragment extends BaseUpFragment {
   public static final SharkHomeFragment.Companion FACTORY = new SharkHomeFragment.Companion((DefaultConstructorMarker)null);
   private HashMap _$_findViewCache;
   public NBSTraceUnit _nbs_trace;

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      NBSFragmentSession.fragmentOnCreateViewBegin(SharkHomeFragment.class.getName(), "com.ixdevex.uplive.sharkhome.SharkHomeFragment", container);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View empty = null;
      this.delegate = new FragmentDelegate(this, inflater, container);
      FragmentDelegate fragmentDelegate = (FragmentDelegate) this.delegate;
      View view = empty;
      if(fragmentDelegate != null) {
         BaseDataController controller = fragmentDelegate.getDataController();
         view = empty;
         if(controller != null) {
            view = controller.getContentView();
         }
      }

      NBSFragmentSession.fragmentOnCreateViewEnd(SharkHomeFragment.class.getName(), "com.ixdevex.uplive.sharkhome.SharkHomeFragment");
      return view;
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      NBSTraceEngine.startTracingInFragment(SharkHomeFragment.class.getName());
      super.onCreate(savedInstanceState);
      NBSFragmentSession.fragmentOnCreateEnd(SharkHomeFragment.class.getName());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onPause() {
      NBSFragmentSession.getInstance().fragmentSessionPause(SharkHomeFragment.class.getName(), this.isVisible());
      super.onPause();
   }

   @Override
   public void onResume() {
      NBSFragmentSession.fragmentSessionResumeBegin(SharkHomeFragment.class.getName(), "com.ixdevex.uplive.sharkhome.SharkHomeFragment");
      super.onResume();
      NBSFragmentSession.fragmentSessionResumeEnd(SharkHomeFragment.class.getName(), "com.ixdevex.uplive.sharkhome.SharkHomeFragment");
   }

   @Override
   public void onStart() {
      NBSFragmentSession.getInstance().fragmentSessionStarted(SharkHomeFragment.class.getName(), "com.ixdevex.uplive.sharkhome.SharkHomeFragment");
      super.onStart();
      NBSFragmentSession.fragmentStartEnd(SharkHomeFragment.class.getName(), "com.ixdevex.uplive.sharkhome.SharkHomeFragment");
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SharkHomeFragment.class.getName());
      super.setUserVisibleHint(isVisibleToUser);
   }

   @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007",
      d2 = {"com/ixdevex/uplive/sharkhome/SharkHomeFragment$a", "", "Lcom/ixdevex/uplive/sharkhome/SharkHomeFragment;", "a", "()Lcom/ixdevex/uplive/sharkhome/SharkHomeFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final SharkHomeFragment newInstance() {
         return new SharkHomeFragment();
      }
   }
}
