/*
 * Web page fragment that hands its work to a WebViewPresenter built in onCreateView, reached
 * through the inherited delegate field and its WebViewController. Lifecycle callbacks, activity
 * results, permission results and EventBus events become either numbered presenter messages or
 * direct controller calls. Most of these paths return early while delegate is null. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroy. Callers can inject a
 * WebViewParams bridge and a LiveWebViewDialog; the bridge reaches the controller when the view is
 * built or when setBridge runs later.
 */
package com.ixdevex.uplive.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.cia.lv.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.WebViewController;
import unnamed.WebViewPresenter;
import unnamed.ExchangeDiamondEvent;
import unnamed.ExchangeResultEvent;
import unnamed.GuestChangeEvent;
import unnamed.Logger;
import unnamed.EventBusUtils;
import unnamed.PkRankEvent;
import unnamed.WebViewMessageEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsCallEvent;
import unnamed.WebViewParams;

@NBSInstrumented
public class ComWebViewFragment extends BaseUpFragment {

	public NBSTraceUnit traceUnit;

	/**
	 * Arguments are an empty Bundle; settings such as the webView model are read from the host
	 * activity's intent instead.
	 */
	public static ComWebViewFragment newInstance() {
		Bundle args = new Bundle();
		ComWebViewFragment fragment = new ComWebViewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean isFullScreen() {
		// When the model says back is handled in the page, the answer is canGoBack, which
		// ComWebViewActivity.onBackPressed uses to swallow the press. Any failure, such as a
		// missing extra, is logged and the superclass answer is used.
		try {
			WebViewModel w = (WebViewModel) getActivity().getIntent().getParcelableExtra("webView");
			if (w.isHandleBackInWeb()) {
				return canGoBack();
			}
		} catch (Exception e) {
			Logger.log(e.toString());
		}
		return super.isFullScreen();
	}

	/**
	 * Returns a boxed Boolean: false until both the presenter and its view controller exist.
	 */
	public Boolean isReady() {
		if(this.delegate!=null&&this.delegate.getViewController()!=null)
			return ((WebViewController) this.delegate.getViewController()).isReady();
		return false;
	}

	/**
	 * Called from the host activity's finish. It does nothing before onCreateView has created the
	 * presenter.
	 */
	public void finishWebView() {
		if (this.delegate!=null)
			((WebViewController) this.delegate.getViewController()).finishWebView();
	}

	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}

	public boolean canGoBack() {
		if(this.delegate!=null&&this.delegate.getViewController()!=null)
			return ((WebViewController) this.delegate.getViewController()).canGoBack();
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (this.delegate == null) {
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
            // Request 678 becomes a presenter message carrying the result intent: 80005 for
            // RESULT_OK, 80008 for anything else. It reaches neither the controller nor super.
            // Other codes go to the controller first, then to super.
            if(requestCode == 678){
                delegate.sendMessage(delegate.obtainMessage(resultCode==Activity.RESULT_OK?80005:80008,data));
            }else {
                ((WebViewController) this.delegate.getViewController()).handleActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }
		} catch (Exception e) {
			// A failure in either branch still forwards the result to super.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		try {
			if (delegate == null) {
				return;
			}
			// Inflates with the host activity's menu inflater rather than the one passed in, and
			// only once the presenter exists.
			delegate.getHostActivity().getMenuInflater().inflate(R.menu.webview_menu, menu);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	@Override
	@Nullable
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
				"com.ixdevex.uplive.webview.ComWebViewFragment", container);
		// The presenter is stored before the bridge is handed over and before EventBus
		// registration, so the event handlers find delegate set. The bridge is still null if
		// setBridge has not run yet.
		WebViewPresenter delegate = new WebViewPresenter(this, inflater, container);
		this.delegate = delegate;
		((WebViewController) delegate.getViewController()).setParams(bridge);
		EventBusUtils.register(this);
		View view = this.delegate.getViewController().getContentView();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
				"com.ixdevex.uplive.webview.ComWebViewFragment");
		return view;
	}

	@Override
	public void onDestroy() {
		// The controller is destroyed first; EventBus unregistration comes after super.onDestroy.
		if (this.delegate != null) {
			((WebViewController) this.delegate.getViewController()).destroy();
		}
		super.onDestroy();
		EventBusUtils.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Uri uri) {
		try {
			if (this.delegate == null || uri == null) {
				return;
			}
			// Any Uri posted on EventBus is forwarded to the presenter as message 1000.
			this.delegate.sendMessage(this.delegate.obtainMessage(1000, uri));
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventExchangeDiamond(ExchangeDiamondEvent event) {
		try {
			// Only events with status 1 are forwarded; their data goes out as message 80009.
			if (this.delegate == null || event == null || event.getStatus() != 1) {
				return;
			}
			this.delegate.sendMessage(this.delegate.obtainMessage(80009, event.getData()));
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGuestChangeSuccess(GuestChangeEvent event) {
		try {
			if (this.delegate == null) {
				return;
			}
			// Sends 80010 for every guest change event, whatever the event holds.
			this.delegate.sendEmptyMessage(80010);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			// Request 679 acts only on a grant; a denial sends nothing. grantResults is read
			// without a length check, so an empty array throws and the catch logs it.
			if (requestCode == 679) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Camera-style grant alone is not enough. Write-storage is requested next with
					// code 680, and message 80004 is sent at once only if it is already held.
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
							PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								680);
					} else {
						if (this.delegate == null) {
							return;
						}
						this.delegate.sendEmptyMessage(80004);
					}
				}
			} else if (requestCode == 680) {
				// For request 680, a grant sends 80004. A denial also sends 80004 when
				// shouldShowRequestPermissionRationale is false, as after a "don't ask again"
				// refusal. A denial that can still be explained sends nothing, and so does an
				// empty result array.
				if (grantResults.length > 0) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						delegate.sendEmptyMessage(80004);
					} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
						if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							delegate.sendEmptyMessage(80004);
						}
					}
				}
			}


		} catch (Exception e) {
			Logger.logError(e);
		}


	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
				"com.ixdevex.uplive.webview.ComWebViewFragment");
		super.onResume();
		try {
			// Resumes the controller after the superclass. A failure is logged and does not stop
			// the resume.
			if (this.delegate != null) {
				((WebViewController) this.delegate.getViewController()).resume();
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
				"com.ixdevex.uplive.webview.ComWebViewFragment");
	}

	/**
	 * Set only through setBridge, possibly before the view exists, and passed to the controller in
	 * onCreateView.
	 */
	private WebViewParams bridge;
	private LiveWebViewDialog dialog;
	public void setDialog(LiveWebViewDialog dialog){
		this.dialog=dialog;
	}
	/**
	 * A null argument leaves the stored bridge unchanged but is still passed to an existing
	 * controller. A non-null one is marked active and stored, so onCreateView can hand it over if
	 * the presenter is built later.
	 */
	public void setBridge(WebViewParams bridge) {
		if(bridge!=null){
			this.bridge = bridge;
			this.bridge.setActive(true);
		}
		if(this.delegate!=null)
			((WebViewController) this.delegate.getViewController()).setParams(bridge);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(WebViewMessageEvent event) {
		try {
			if (this.delegate == null || event == null) {
				return;
			}
			// The whole event object is forwarded as message 80011.
			this.delegate.sendMessage(this.delegate.obtainMessage(80011, event));
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ExchangeResultEvent event) {
		try {
			// Same status 1 filter as the diamond exchange event, but the data goes out as message
			// 80012.
			if (this.delegate == null || event == null || event.getStatus() != 1) {
				return;
			}
			this.delegate.sendMessage(this.delegate.obtainMessage(80012, event.getData()));
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(JsCallEvent event) {
		if(this.delegate==null||this.delegate.getViewController()==null)
			return;
		// Only events targeted at "webView" with non-null data reach the controller. All events
		// are ignored while no controller exists.
		if (event.getData() != null && !TextUtils.isEmpty(event.getTarget()) && event.getTarget().equals("webView"))
			((WebViewController) this.delegate.getViewController()).handleJsCall(event.getData());
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PkRankEvent event) {
	    if(!TextUtils.isEmpty(event.getUrl())){
	    	if(this.delegate==null||this.delegate.getViewController()==null)
	    		return;

			// Only URLs containing "webgotolive" are acted on, and through the presenter rather
			// than the controller.
			if(event.getUrl().contains("webgotolive"))
				((WebViewPresenter)this.delegate).handleGoToLive(event.getUrl());
        }
    }
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ManorModel manorModel) {
		if(this.delegate==null||this.delegate.getViewController()==null)
			return;
		((WebViewController)this.delegate.getViewController()).onEvent(manorModel);
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance()
				.fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.webview.ComWebViewFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.webview.ComWebViewFragment");
	}




	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
