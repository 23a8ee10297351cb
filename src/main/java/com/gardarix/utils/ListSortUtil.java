/*
 * Comparator that orders OwnDownloadInfo records by ascending sort value, with equal values as
 * ties.
 */
package com.gardarix.utils;

import com.gardarix.entity.OwnDownloadInfo;

import java.util.Comparator;

public class ListSortUtil implements Comparator<OwnDownloadInfo> {

	@Override
	public int compare(OwnDownloadInfo o1, OwnDownloadInfo o2) {

		if (o1.getSort() > o2.getSort()) {
			return 1;
		}
		if (o1.getSort() < o2.getSort()) {
			return -1;
		}
		return 0;
	}
}
