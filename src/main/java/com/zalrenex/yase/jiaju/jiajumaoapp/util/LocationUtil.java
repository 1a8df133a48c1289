/*
 * Finds the device's city name from network location fixes and reports it to a registered
 * callback. getLocation checks the location permissions. If they are missing it asks the fragment
 * to request them; otherwise it calls requestLocation, which registers locationListener for
 * updates from the network provider. Each fix is reverse-geocoded, and its locality is passed to
 * MLocationListener. The updates are removed when the fragment's view lifecycle reaches
 * ON_DESTROY.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.MainHomeFragment;

import java.util.List;
import java.util.Locale;

public class LocationUtil {

    Activity activity;
    MainHomeFragment mainHomeFragment;
    LocationManager myLocationManager;
    MLocationListener mLocationListener;
    /**
     * Must run while the fragment has a view, because getViewLifecycleOwner throws otherwise.
     */
    public LocationUtil(Activity activity, MainHomeFragment mainHomeFragment){
            this.activity=activity;
            this.mainHomeFragment=mainHomeFragment;
            // Made for the fragment's view (from its afterInitView): the updates end with that view.
            mainHomeFragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // myLocationManager is only set inside requestLocation, so this check skips
                // removal when location was never requested, for example when permissions were
                // denied.
                if (event == Lifecycle.Event.ON_DESTROY && myLocationManager != null) {
                    myLocationManager.removeUpdates(locationListener);
                }
            });

    }
    public void getLocation(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // Both fine and coarse permissions must be granted; missing either one requests both.
            if((ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED)||(ActivityCompat.checkSelfPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED)) {
                // Returns without starting updates. Request code 101 identifies this request in
                // the fragment's permission-result callback.
                mainHomeFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);

            } else {
                requestLocation();
            }
        }else {
            requestLocation();
        }
    }
    @SuppressLint("MissingPermission")
    private Location requestLocation(){
        Location bestLocation = null;
        Location netLocation = null;
        // 使用getSystemService获取系统服务LOCATION_SERVICE返回LocationManager对象

        // 位置信息的一些约束信息（是否允许花费金钱、精确度等等）
        Criteria m_criteria = new Criteria();
        m_criteria.setAccuracy(Criteria.ACCURACY_FINE); // 较高精度
        m_criteria.setAltitudeRequired(false); // 无海拔要求
        m_criteria.setBearingRequired(false); // 无方位要求
        m_criteria.setCostAllowed(true); // 允许产生资费
        m_criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        boolean gpsEnable = false;
        // Stored in the field so that the destroy observer can later remove the updates registered
        // below.
        myLocationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);

        if (netWorkIsOpen()) {
            // 通过网络定位，每2000毫秒或移动5米更新一次位置
            myLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            2000L,
                            5f, locationListener
                            );
            // 通过网络获取最后已知位置
            netLocation = myLocationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        gpsIsOpen();

        if (!gpsEnable && netLocation == null) {
        } else if (gpsEnable && netLocation != null) {
            if (bestLocation.getTime() < netLocation.getTime())
                bestLocation = netLocation;


        } else if (!gpsEnable) {
            bestLocation = netLocation;

        }


        return bestLocation;

    }

    private boolean gpsIsOpen() {
        boolean gpsEnable;// GPS是否允许
        gpsEnable = myLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnable)// 当GPS不可用时
        {
            return false;
        }
        return true;
    }

    private boolean netWorkIsOpen() {
        boolean networkEnable;// 网络是否允许
        networkEnable = myLocationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!networkEnable)// 当网络不可用时
        {
            return false;
        }
        return true;
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * destroy observer is set up.
     */
    private LocationListener locationListener=new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.e("location--" ,location.toString()+"....");
            if (location != null) {
                Log.e("location--" ,location.toString());

                // Asks the geocoder for at most one address, so the loop below reports at most one
                // locality. getLocality can be null.
                List<Address> m_list = getAddress(activity,location);
                if (m_list != null) {
                    for (Address address:m_list) {
                        // Fixes that arrive before setLocationListener is called are logged but
                        // not reported.
                        if(mLocationListener!=null) mLocationListener.onGetAddress(address.getLocality());
                        Log.e("location--", "111"+address.getLocality());
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    public void setLocationListener(MLocationListener locationListener){
        this.mLocationListener=locationListener;
    }
   /**
    * Receives the locality name for each geocoded fix.
    */
   public interface MLocationListener{
        void onGetAddress(String address);
    }

    /**
     *
     * 此处为根据经纬度获取地理位置，有可能获取不到
     */
    private List<Address> getAddress(Activity activity,Location location) {
        // Returns null either when location is null or when the geocoder throws, for example an
        // IOException when no geocoding service is reachable; the exception is only printed.
        Geocoder gc;
        List<Address> locationList = null;
        if (location != null) {
            try {
                gc = new Geocoder(activity, Locale.getDefault());
                // 根据经纬度取得地址
                locationList = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return locationList;
    }
}
