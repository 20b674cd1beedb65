/*
 * Custom view that inflates a recycler layout into itself, shows channels in a four-column grid
 * spaced by SpaceItemDecoration, and refreshes through setChannels. Every constructor ends in
 * initView, so the recycler, adapter and decoration exist before setChannels can run. The channels
 * list is created when the field is initialised and handed to the adapter.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelListView extends RelativeLayout{

	private View rootView;
	private RecyclerView recyclerView;
	private List<Channel> channels = new ArrayList<>();
	private RecyclerAdapter<Channel> adapter;


	public ChannelListView(Context context) {
		this(context, null);
	}

	public ChannelListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChannelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		rootView = LayoutInflater.from(context).inflate(R.layout.list_item_recyclerview, this, true);
		rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
		// The cast requires the recycler's parent in list_item_recyclerview to be a LinearLayout;
		// the margins are raw pixels, not dp.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
		layoutParams.setMargins(
				20,
				10,
				0,
				15
		);
		recyclerView.setLayoutParams(layoutParams);

		GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
		recyclerView.setLayoutManager(layoutManager);
		// Uses 10 px of horizontal space and 20 px of vertical space, with edge spacing on.
		recyclerView.addItemDecoration(new SpaceItemDecoration(10, 20, true));
		adapter = new ChannelListAdapter(this, context, R.layout.list_item_channel, channels, context);
		recyclerView.setAdapter(adapter);
	}

	public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

		private int horizontalSpace = 0;
		private int verticalSpace = 0;
		private boolean includeEdge = false;

		/**
		 * 设置分割线的横向和纵向间距
		 *
		 * @param horizontal 横向,即左右方向space
		 * @param vertical   纵向,即上下方向space
		 * @param edge       边界处是否留白
		 */
		public SpaceItemDecoration(int horizontal, int vertical, boolean edge) {
			horizontalSpace = horizontal;
			verticalSpace = vertical;
			includeEdge = edge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// The base call zeroes outRect, so any side not set below stays 0.
			super.getItemOffsets(outRect, view, parent, state);
			int position = parent.getChildAdapterPosition(view); // item position
			if (parent.getLayoutManager() instanceof GridLayoutManager) {
				GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
				// item column
				int column = position % layoutManager.getSpanCount();
				getGridItemOffsets(outRect, position, column, layoutManager.getSpanCount());
			} else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
				// Staggered items do not fill columns in position order, so the column is taken
				// from the item's span index.
				int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
				getGridItemOffsets(outRect, position, column, layoutManager.getSpanCount());
			} else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
				// Linear lists get full side spacing. With edges on, vertical space goes on the
				// first item's top and on every item's bottom; otherwise it goes on every top
				// except the first.
				outRect.left = horizontalSpace;
				outRect.right = horizontalSpace;
				if (includeEdge) {
					if (position == 0) {
						outRect.top = verticalSpace;
					}
					outRect.bottom = verticalSpace;
				} else {
					if (position > 0) {
						outRect.top = verticalSpace;
					}
				}
			}
		}

		private void getGridItemOffsets(Rect outRect, int position, int column, int totalColumn) {
			if (includeEdge) {
				// With edges on, 10 px and 4 columns give column 0 left 10, right 2 and column 3
				// left 2, right 10, because integer division truncates 2.5 to 2.
				outRect.left = horizontalSpace * (totalColumn - column) / totalColumn;
				outRect.right = horizontalSpace * (column + 1) / totalColumn;

				if (position < totalColumn) { // top edge
					outRect.top = verticalSpace;
				}
				outRect.bottom = verticalSpace; // item bottom
			} else {
				// Without edges, 10 px and 4 columns give column 0 left 0, right 7 and column 3
				// left 7, right 0, so the outer edges stay flush.
				outRect.left = horizontalSpace * column / totalColumn;
				outRect.right = horizontalSpace * (totalColumn - 1 - column) / totalColumn;
				if (position >= totalColumn) {
					outRect.top = verticalSpace; // item top
				}
			}
		}
	}

	public void setChannels(List<Channel> channels) {
		// Refills the same list object that was passed to the adapter instead of replacing the
		// field; a null argument makes addAll throw after the list has already been cleared.
		this.channels.clear();
		this.channels.addAll(channels);
		adapter.notifyDataSetChanged();
	}
}
