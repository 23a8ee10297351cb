/*
 * Keeps one shared list of DownloadInfo entries behind a read-write lock, so several threads can
 * add, remove, replace, clear and read them. getIns creates the single instance on first use. Each
 * method that changes the list takes the write lock and releases it in finally. getList takes only
 * the read lock and returns a copy, so callers can iterate over it without holding any lock.
 */
package com.gardarix.course.service;

import com.koo96.sdk.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DownLoadInfoManager {

    private List<DownloadInfo> downloadInfoList = new ArrayList<>();
    /**
     * Guards downloadInfoList: readers may overlap with each other, but never with a writer.
     */
    private ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
    private static DownLoadInfoManager downLoadInfoManager;
    /**
     * Synchronizing on the class stops two first callers from each creating an instance.
     */
    public static DownLoadInfoManager getIns(){
        synchronized (DownLoadInfoManager.class){
            if(downLoadInfoManager == null){
                downLoadInfoManager = new DownLoadInfoManager();
            }
        }
        return downLoadInfoManager;
    }

    private DownLoadInfoManager(){

    }

    public void add(DownloadInfo downloadInfo){
        mLock.writeLock().lock();
        try {
            downloadInfoList.add(downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void remove(DownloadInfo downloadInfo){
        mLock.writeLock().lock();
        try {
            // List.remove(Object) matches by equals and drops only the first matching entry; a
            // missing entry leaves the list unchanged.
            downloadInfoList.remove(downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * position must be a valid index; otherwise remove throws IndexOutOfBoundsException before
     * anything is added. For example, position 2 in a three-entry list replaces the last entry in
     * place.
     */
    public void upDate(int position, DownloadInfo downloadInfo){
        mLock.writeLock().lock();
        try {
            downloadInfoList.remove(position);
            downloadInfoList.add(position, downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Returns a new ArrayList built under the read lock, so later changes to the shared list do
     * not show in the result.
     */
    public List<DownloadInfo> getList(){
        List<DownloadInfo> reDownloadInfo = new ArrayList<>();
        mLock.readLock().lock();
        try {
            return new ArrayList<>(downloadInfoList);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public void clearAll(){
        mLock.writeLock().lock();
        try {
            downloadInfoList.clear();
        } finally {
            mLock.writeLock().unlock();
        }
    }
}
