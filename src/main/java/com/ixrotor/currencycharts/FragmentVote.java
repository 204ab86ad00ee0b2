/*
 * Fragment offering like, dislike and later buttons. It inflates its layout without a parent and
 * routes all three buttons to one VoteClickListener built with this fragment.
 */
package com.ixrotor.currencycharts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FragmentVote extends Fragment
{
	Button likeButton;
	Button dislikeButton;
	Button laterButton;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With a null parent the root's layout parameters are not applied; the lint warning for
		// this is suppressed above.
		View v = inflater.inflate(R.layout.fragment_vote, null);

		likeButton = (Button) v.findViewById(R.id.btnLike);
		dislikeButton = (Button) v.findViewById(R.id.btnDontLike);
		laterButton = (Button) v.findViewById(R.id.btnLater);

		VoteClickListener listener = new VoteClickListener(this);

		likeButton.setOnClickListener(listener);
		dislikeButton.setOnClickListener(listener);
		laterButton.setOnClickListener(listener);

		return v;
	}
}
