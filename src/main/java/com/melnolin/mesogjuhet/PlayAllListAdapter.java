package com.melnolin.mesogjuhet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows text pairs from two parallel lists, one row per entry of shqip.
 */
public class PlayAllListAdapter extends RecyclerView.Adapter<PlayAllListAdapter.ViewHolder> {

	private ArrayList<String> shqip;
	private ArrayList<String> gjermanisht;
	private LayoutInflater mInflater;
	private ItemClickListener mClickListener;

	// data is passed into the constructor
	public PlayAllListAdapter(Context context, ArrayList<String> shqip, ArrayList<String> gjermanisht) {
		this.mInflater = LayoutInflater.from(context);
		// Keeps the caller's lists, not copies. gjermanisht needs at least shqip.size() entries,
		// or binding a row throws.
		this.shqip = shqip;
		this.gjermanisht = gjermanisht;
		for(int a = 0; a<shqip.size(); a++){
			System.out.println(shqip.get(a));
		}
	}

	// inflates the row layout from xml when needed
	@Override
	public PlayAllListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.list_playall_single, parent, false);
		return new PlayAllListAdapter.ViewHolder(view);
	}


	// binds the data to the TextView in each row
	@Override
	public void onBindViewHolder(PlayAllListAdapter.ViewHolder holder, int position) {
		holder.shqip.setText(shqip.get(position));
		holder.gjermanisht.setText(gjermanisht.get(position));
	}

	// total number of rows
	@Override
	public int getItemCount() {
		return shqip.size();
	}


	// stores and recycles views as they are scrolled off screen
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView shqip;
		TextView gjermanisht;

		ViewHolder(View itemView) {
			super(itemView);
			shqip = itemView.findViewById(R.id.answer);
			gjermanisht = itemView.findViewById(R.id.ger_w);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Clicks are ignored until setClickListener is called. The position can be
			// RecyclerView.NO_POSITION (-1) while the row is being removed.
			if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
		}
	}

	// convenience method for getting data at click position
	String getItem(int id) {
		// Returns only the shqip text of the row.
		return shqip.get(id);
	}

	// allows clicks events to be caught
	public void setClickListener(ItemClickListener itemClickListener) {
		this.mClickListener = itemClickListener;
	}

	// parent activity will implement this method to respond to click events
	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}
}
