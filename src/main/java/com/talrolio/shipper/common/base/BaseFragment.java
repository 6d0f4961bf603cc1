package com.talrolio.shipper.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.interf.IBaseFragment;
import com.talrolio.shipper.common.utils.ToastUtils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of every fragment: its layout sits in a frame that can show loading or an empty message;
 * the views are bound, isPrepared is set once they are ready, and a fragment with onEvent methods
 * receives events for its whole life.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment, View.OnClickListener {

    /** the views are created and bound */
    protected boolean isPrepared;

    private View mLoadingView;
    private View mNullView;
    private TextView mNullText;
    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // this fragment has no onEvent methods
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_loading, container, false);
        inflater.inflate(getLayoutResId(), (ViewGroup) view.findViewById(R.id.base_loading_content));
        mLoadingView = view.findViewById(R.id.base_loading_layout);
        mNullView = view.findViewById(R.id.base_message_null);
        mNullText = (TextView) view.findViewById(R.id.base_message_text);
        ButterKnife.bind(this, view);
        initView(view);
        isPrepared = true;
        initData();
        return view;
    }

    protected void onShowLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNullView.setVisibility(View.GONE);
    }

    protected void onShowContent() {
        mLoadingView.setVisibility(View.GONE);
        mNullView.setVisibility(View.GONE);
    }

    protected void onShowNull() {
        mLoadingView.setVisibility(View.GONE);
        mNullView.setVisibility(View.VISIBLE);
    }

    protected void setTextNull(String text) {
        mNullText.setText(text);
    }

    /** Loads the page again; subclasses fetch their data here. */
    protected void onForceRefresh() {
    }

    /** Called with a refusal of the server; subclasses may show it. */
    protected void onErrorMsg(int status, String message) {
    }

    @Override
    public void onClick(View v) {
    }

    public void showMsg(String msg) {
        ToastUtils.showShort(getActivity(), msg);
    }

    public void showDialogLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage(getString(R.string.common_loading));
        }
        if (!mLoadingDialog.isShowing() && !getActivity().isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideDialogLoading();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
