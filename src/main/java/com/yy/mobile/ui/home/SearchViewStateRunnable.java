/*
 * Applies one of three view states to the search fragment when run. Each state shows exactly one
 * of the suggestion container, the content container and the empty view; any other value changes
 * nothing.
 */
package com.yy.mobile.ui.home;

final class SearchViewStateRunnable implements Runnable {
    final SearchFragment fragment;
    final int state;

    SearchViewStateRunnable(SearchFragment searchFragment, int i) {
        this.fragment = searchFragment;
        this.state = i;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                // State 0 reloads the search history before the suggestion container is shown.
                this.fragment.getHisSearch();
                this.fragment.suggestContainer.setVisibility(0);
                this.fragment.contentContainer.setVisibility(8);
                this.fragment.emptyView.setVisibility(8);
                // States 0 and 2 dismiss any match hint toast; state 1 leaves it showing.
                if (this.fragment.matchHintToast != null) {
                    this.fragment.matchHintToast.cancel();
                    return;
                }
                return;
            case 1:
                this.fragment.suggestContainer.setVisibility(8);
                this.fragment.contentContainer.setVisibility(0);
                this.fragment.emptyView.setVisibility(8);
                return;
            case 2:
                this.fragment.suggestContainer.setVisibility(8);
                this.fragment.contentContainer.setVisibility(8);
                this.fragment.emptyView.setVisibility(0);
                if (this.fragment.matchHintToast != null) {
                    this.fragment.matchHintToast.cancel();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
