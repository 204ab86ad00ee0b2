/*
 * Handles the three buttons of the rate-the-app prompt. Each button sets ActivityMain.voteCount,
 * sends an analytics click event labelled later, dontlike or like through the shared tracker, and
 * closes the prompt with removeVoteFragment. The like button also opens the app's store page
 * first.
 */
package com.ixrotor.currencycharts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class VoteClickListener implements View.OnClickListener {

    final FragmentVote voteFragment;

    VoteClickListener(FragmentVote fragmentVote) {
        this.voteFragment = fragmentVote;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLater:
                // Later resets voteCount to 0, while both other answers set it to 1.
                ActivityMain.voteCount = 0;
                ActivityMain.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("click")
                        .setLabel("later").build());
                ((ActivityMain) voteFragment.getActivity()).removeVoteFragment();
                break;
            case R.id.btnDontLike:
                ActivityMain.voteCount = 1;
                ActivityMain.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("click")
                        .setLabel("dontlike").build());
                ((ActivityMain) voteFragment.getActivity()).removeVoteFragment();
                break;
            case R.id.btnLike:
                // With no app for market: links the vote is still counted and the prompt closes.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.ixrotor.currencycharts"));
                try {
                    voteFragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                ActivityMain.voteCount = 1;
                ActivityMain.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("click")
                        .setLabel("like").build());
                ((ActivityMain) voteFragment.getActivity()).removeVoteFragment();
                break;
            default:
                break;
        }
    }
}
