/*
 * ButterKnife view binder for ArticleDetailActivity: bind casts the target and returns an
 * ArticleDetailUnbinder built from the target, the finder and the source.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailActivity_ViewBinder implements ViewBinder {
	@Override
	public Unbinder bind(final Finder finder, final Object obj, final Object source) {
		// Any target other than ArticleDetailActivity fails here with a ClassCastException.
		final ArticleDetailActivity target = (ArticleDetailActivity)obj;
		final Unbinder unbinder = this.createUnbinder(finder, target, source);
		return unbinder;
	}
	
	public Unbinder createUnbinder(final Finder finder, final ArticleDetailActivity target, final Object source) {
		return new ArticleDetailUnbinder<>(target, finder, source);
	}
}
