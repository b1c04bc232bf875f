package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for the measurement service interface of play-services-measurement (not served): the
 * calls the zzbh tasks of this package make on it, as their callers write them.
 */
public interface zzq extends IInterface {
    void initialize(IObjectWrapper context, zzz params, long timestamp) throws RemoteException;

    void logEvent(String origin, String name, Bundle params, boolean anonymous, boolean notify, long timestamp) throws RemoteException;

    void setUserId(String userId, long timestamp) throws RemoteException;

    void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;

    void setMeasurementEnabled(boolean enabled, long timestamp) throws RemoteException;

    void clearMeasurementEnabled(long timestamp) throws RemoteException;

    void setConsent(Bundle consent, long timestamp) throws RemoteException;

    void setConsentThirdParty(Bundle consent, long timestamp) throws RemoteException;

    void resetAnalyticsData(long timestamp) throws RemoteException;

    void setSessionTimeoutDuration(long millis) throws RemoteException;

    void setDataCollectionEnabled(boolean enabled) throws RemoteException;

    void setDefaultEventParameters(Bundle params) throws RemoteException;

    void setConditionalUserProperty(Bundle property, long timestamp) throws RemoteException;

    void clearConditionalUserProperty(String name, String origin, Bundle extras) throws RemoteException;

    void getConditionalUserProperties(String origin, String name, zzn receiver) throws RemoteException;

    void getUserProperties(String origin, String name, boolean includeInternal, zzn receiver) throws RemoteException;

    void getMaxUserProperties(String origin, zzn receiver) throws RemoteException;

    void beginAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

    void getGmpAppId(zzn receiver) throws RemoteException;

    void getCachedAppInstanceId(zzn receiver) throws RemoteException;

    void getAppInstanceId(zzn receiver) throws RemoteException;

    void generateEventId(zzn receiver) throws RemoteException;

    void getCurrentScreenName(zzn receiver) throws RemoteException;

    void getCurrentScreenClass(zzn receiver) throws RemoteException;

    void getTestFlag(zzn receiver, int type) throws RemoteException;

    void performAction(Bundle action, zzn receiver, long timestamp) throws RemoteException;

    void logHealthData(int level, String message, IObjectWrapper data, IObjectWrapper data2, IObjectWrapper data3) throws RemoteException;

    void setEventInterceptor(zzbi interceptor) throws RemoteException;

    void registerOnMeasurementEventListener(zzbj listener) throws RemoteException;

    void unregisterOnMeasurementEventListener(zzbj listener) throws RemoteException;
}
