package com.evvaren.housekeeper.ui.fragment.todo;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractFragment;
import com.evvaren.housekeeper.widget.FlowRadioGroup;

/**
 * A simple {@link AbstractFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link NoticeFilterFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link NoticeFilterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoticeFilterFragment extends AbstractFragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Selected notice type: 1 to 5 for rb_01 to rb_05, and 0 when no known button is checked.
     */
    private Long mParam1;

    private OnFragmentInteractionListener mListener;
    FlowRadioGroup frgType;


    public NoticeFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment NoticeFilterFragment.
     */
    public static NoticeFilterFragment newInstance(Long param1) {
        NoticeFilterFragment fragment = new NoticeFilterFragment();
        Bundle args = new Bundle();
        // putLong unboxes param1, so passing null throws NullPointerException.
        args.putLong(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null until a button is checked.
        if (getArguments() != null) {
            mParam1 = getArguments().getLong(ARG_PARAM1);
        }
    }


    @Override
    protected void initView() {
        frgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's checked id rather than the callback argument i. When the check
                // is cleared that id is -1, which falls to default and reports 0.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_01:
                        mParam1 = 1L;
                        break;
                    case R.id.rb_02:
                        mParam1 = 2L;
                        break;
                    case R.id.rb_03:
                        mParam1 = 3L;
                        break;
                    case R.id.rb_04:
                        mParam1 = 4L;
                        break;
                    case R.id.rb_05:
                        mParam1 = 5L;
                        break;
                    default:
                        mParam1 = 0L;
                        break;
                }
                // Null after onDetach, so a change that arrives while detached is not reported.
                if (mListener != null) {
                    mListener.onFragmentInteraction(mParam1);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails fast. A parent fragment
        // implementing it is not enough, because only the context is checked.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice_filter;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the type code 0 to 5 chosen in the filter.
         */
        void onFragmentInteraction(long param1);
    }
}
