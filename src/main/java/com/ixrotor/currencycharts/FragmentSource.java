/*
 * Fragment with a single OK button. It inflates its layout without a parent and hands the button's
 * clicks to a SourceButtonListener built with this fragment.
 */
package com.ixrotor.currencycharts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FragmentSource extends Fragment
{
	Button okButton;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_source, null);
		
		okButton = (Button) v.findViewById(R.id.btnOk);
		
		okButton.setOnClickListener(new SourceButtonListener(FragmentSource.this));
		
		return v;
	}
}
