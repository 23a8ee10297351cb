/*
 * Runs a check-in screen: the target point and allowed radius arrive as intent extras, Baidu
 * location fixes arrive every 2000 ms, and the sign button is clickable only while the latest fix
 * lies within that radius. Each fix goes from BDAblistener through mHandler to handleMessage,
 * which measures the distance to the target, redraws the range circle, marker and info window,
 * updates the distance text and re-centres the map through getZoomScale. The orientation sensor
 * feeds mCurrentDirection, which both onSensorChanged and onReceiveLocation write into locData. A
 * tap on the button posts the sign request and closes the screen when the server reports success.
 */
package com.gardarix.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignActivity extends BaseActivity implements SensorEventListener {

    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.sign)
    TextView signUp;
    @BindView(R.id.distance_tv)
    TextView mDistance_tv;

    /**
     * Allowed radius from the punchScope extra; it is both the drawn circle radius and the
     * in-range limit, so with the default 0 the button unlocks only at a measured distance of
     * exactly 0.
     */
    private int DISTANCE = 0;
    private InfoWindow mInfoWindow;
    /**
     * These start as the target coordinates from the lat and lng extras, not the device position;
     * handleMessage builds mDestinationPoint from them on every fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Compass heading in whole degrees, truncated from the sensor value (45.9 becomes 45), and
     * used as the direction of the my-location icon.
     */
    private int mCurrentDirection = 0;
    private double mDistance = 0.0;
    private float mZoomScale = 0.0f;
    /**
     * Midpoint of the device fix and the target, recomputed by getZoomScale; setMapZoomScale reads
     * it only after that call.
     */
    private LatLng mCenterPos;
    private MyLocationData locData;
    private LatLng mDestinationPoint;
    private SensorManager mSensorManager;
    private BaiduMap mBaiduMap;
    private LocationClientOption mOption;
    private LocationClient client;
    /**
     * Previous sensor reading, replaced on every event, so the 1 degree threshold compares
     * neighbouring readings rather than the last heading applied.
     */
    private Double lastX = 0.0;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initComponent() {
        titleText.setText("打卡签到");
        // initBaiduMap must run before getLocationClientOption, because starting the client lets
        // fixes arrive that use mBaiduMap.
        initBaiduMap();
        getLocationClientOption();
        // A missing signId extra gives 0, which is still sent with the sign request.
        signId = getIntent().getIntExtra("signId", 0);
        mCurrentLat = getIntent().getDoubleExtra("lat", 0);
        mCurrentLon = getIntent().getDoubleExtra("lng", 0);
        DISTANCE = getIntent().getIntExtra("punchScope", 0);
    }

    private void initBaiduMap() {
        // Only fetched here; the orientation listener is registered in onResume and removed in
        // onStop.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 初始化地图相关
        mMapView = findViewById(R.id.mapview);
        // 获取BaiduMap这个类的引用
        mBaiduMap = mMapView.getMap();
        // 设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置是否显示定位
        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtil rates as too fast is ignored without sending a request.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                SignUp();
            }
        });
        // setOnClickListener made the button clickable; it stays off until a fix is in range.
        signUp.setClickable(false);
    }


    /**
     * Posts signId along with the signed parameters. signId is put after addSign runs, so addSign
     * never sees it. A network or server error is shown in a toast; exceptions are swallowed,
     * leaving the button and screen unchanged.
     */
    private void SignUp() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> params1 = SignUtil.getInstance().addSign(params);
            params1.put("signId", String.valueOf(signId));
            OkHttpUtils.post().params(params1).url(Address.DAKA_SIGN_UP).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(getApplication(), "打卡失败，请检查网络后重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // On success the button is restyled and the activity closes; on failure it
                        // turns red and its clickability stays as handleMessage last set it.
                        if (response.isSuccess()) {
                            IToast.makeText(getApplication(), response.getMessage());
                            signUp.setBackgroundResource(R.drawable.blue_all);
                            signUp.setText("打卡成功");
                            finish();

                        } else {
                            IToast.makeText(getApplication(), response.getMessage());
                            signUp.setBackgroundResource(R.drawable.red_back);
                        }
                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    private BDAbstractLocationListener BDAblistener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Position comes from this fix, direction from the last value onSensorChanged stored.
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = new MyLocationConfiguration
                    (MyLocationConfiguration.LocationMode.NORMAL, true, null);
            mBaiduMap.setMyLocationConfiguration(config);
            // The fix travels as message.obj so the distance check and overlay drawing run in
            // handleMessage on mHandler's thread.
            Message message = new Message();
            message.obj = location;
            mHandler.sendMessage(message);
        }
    };


    // Handler 注意内存泄露
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BDLocation location = (BDLocation) msg.obj;
            LatLng currentpoint = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // Rebuilt from the extras on each fix, so setCircleOptions, setMarkerOptions and
            // setMapZoomScale always find a non-null target here.
            mDestinationPoint = new LatLng(mCurrentLat, mCurrentLon);
            setCircleOptions();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mDistance = DistanceUtil.getDistance(mDestinationPoint, currentpoint);
            // The radius counts as inside: with punchScope 200, a measured 150.5 takes this branch
            // and the text reads 距离目的地：150.50米, while 200.01 takes the other branch.
            if (mDistance <= DISTANCE) {
                setTextOption(mDestinationPoint, "您已在签到范围内", "#7ED321");
                setMarkerOptions(mDestinationPoint, R.drawable.arrive_icon);
                signUp.setClickable(true);
                // Inside range the my-location layer is hidden and the info window sits on the
                // target; outside, the layer is shown and the info window follows the device.
                mBaiduMap.setMyLocationEnabled(false);
            } else {
                setTextOption(currentpoint, "您不在签到范围之内", "#FF6C6C");
                setMarkerOptions(mDestinationPoint, R.drawable.restaurant_icon);
                signUp.setClickable(false);
                mBaiduMap.setMyLocationEnabled(true);
            }
            //更新TextView距离显示
            mDistance_tv.setText("距离目的地：".concat(decimalFormat.format(mDistance) + "米"));
            // Runs last because getZoomScale, called inside it, refreshes mCenterPos before the
            // map animates to that point.
            setMapZoomScale(currentpoint);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume（），实现地图生命周期管理
        mMapView.onResume();
        // TYPE_ORIENTATION at SENSOR_DELAY_UI drives onSensorChanged; the listener stays
        // registered through onPause and is removed only in onStop.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause（），实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches BDAblistener and stops the client that getLocationClientOption created and
        // started.
        client.unRegisterLocationListener(BDAblistener);
        client.stop();
    }

    private void setCircleOptions() {
        // Skipped while there is no target; the radius is DISTANCE, so the drawn circle matches
        // the in-range limit used in handleMessage.
        if (mDestinationPoint == null) {

            return;
        }
        CircleOptions circleOptions = new CircleOptions().fillColor(0x4057FFF8)
                .center(mDestinationPoint).stroke(new Stroke(1, 0xB6FFFFFF))
                .radius(DISTANCE);
        mBaiduMap.addOverlay(circleOptions);
    }

    public void getLocationClientOption() {
        mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setCoorType("bd09ll");//设置返回的定位结果坐标系为bd09ll
        mOption.setScanSpan(2000);//设置发起定位请求的间隔为2000ms
        mOption.setIsNeedAddress(true);//设置需要地址信息
        mOption.setIsNeedLocationDescribe(true);//设置需要地址描述
        mOption.setNeedDeviceDirect(true);//设置需要设备方向结果
        mOption.setLocationNotify(true);//设置当gps有效时输出GPS结果
        mOption.setIgnoreKillProcess(true);//设置在stop的时候不杀死定位进程
        mOption.setIsNeedLocationDescribe(false);//设置不需要位置语义化结果
        mOption.setIsNeedLocationPoiList(false);//设置不需要POI结果
        mOption.SetIgnoreCacheException(false);//设置收集CRASH信息
        mOption.setOpenGps(true);//设置开启Gps定位
        mOption.setIsNeedAltitude(false);//设置定位时不需要海拔信息

        // The client is created, configured, given the listener and started in one place, so fixes
        // can begin while initComponent is still running; onDestroy undoes it.
        client = new LocationClient(this);
        client.setLocOption(mOption);
        client.registerLocationListener(BDAblistener);
        client.start();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //获取方向传感器的方向角
        double x = sensorEvent.values[SensorManager.DATA_X];
        //方向角变化的阈值
        double accelerate = 1;
        //两次检测的方向角度改变量大于阈值时更新方向
        if (Math.abs(x - lastX) > accelerate) {
            //更新当前方向
            mCurrentDirection = (int) x;
            //重新构造定位数据并设置
            // Keeps the device's last fix (the target until the first fix arrives).
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(locData == null ? mCurrentLat : locData.latitude)
                    .longitude(locData == null ? mCurrentLon : locData.longitude).build();
            mBaiduMap.setMyLocationData(locData);
        }

        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void setTextOption(LatLng point, String text, String color) {
        if (point == null) {
            return;
        }

        // A new TextView is built on each call and shown as an info window at point with a y
        // offset of 170; color must be a string Color.parseColor accepts, such as #7ED321.
        TextView textView = new TextView(getApplicationContext());
        TextView view_main = textView;
        //设置TextView背景
        view_main.setBackgroundResource(R.drawable.map_textbg);
        view_main.setPadding(0, 20, 0, 0);
        view_main.setTypeface(Typeface.DEFAULT_BOLD);
        view_main.setTextSize(12);
        view_main.setGravity(Gravity.CENTER);
        view_main.setText(text);
        view_main.setTextColor(Color.parseColor(color));
        mInfoWindow = new InfoWindow(textView, point, 170);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void setMarkerOptions(LatLng point, int res) {
        if (point == null) {
            return;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(res);
        MarkerOptions options = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(options);
    }

    private void setMapZoomScale(LatLng currentpoint) {
        if (mDestinationPoint == null) {
            // Both branches refresh mCenterPos through getZoomScale; only the else branch uses it,
            // centring on the midpoint of device and target instead of the device alone.
            mZoomScale = getZoomScale(currentpoint);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentpoint, mZoomScale));
        } else {
            mZoomScale = getZoomScale(currentpoint);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenterPos, mZoomScale));
        }
    }

    /**
     * Takes the bounding box of the device point and the target, stores its midpoint in
     * mCenterPos, and maps the box's diagonal distance to a zoom level between 4 and 22.
     */
    private float getZoomScale(LatLng LocationPoint) {
        List<Double> listX = new ArrayList<>();
        List<Double> listY = new ArrayList<>();
        if (LocationPoint != null) {
            listX.add(LocationPoint.longitude);
            listY.add(LocationPoint.latitude);
        }

        if (mDestinationPoint != null) {
            listX.add(mDestinationPoint.longitude);
            listY.add(mDestinationPoint.latitude);
        }
        // Needs at least one non-null point, since both lists start from their first element.
        double maxX = listX.get(0);
        double minX = listX.get(0);
        double maxY = listY.get(0);
        double minY = listY.get(0);

        for (int x = 0; x < listX.size(); x++) {
            maxX = Math.max(maxX, listX.get(x));
            minX = Math.min(minX, listX.get(x));
        }
        for (int y = 0; y < listY.size(); y++) {
            maxY = Math.max(maxY, listY.get(y));
            minY = Math.min(minY, listY.get(y));
        }
        // getDistance returns -1 when a point cannot be converted; -1 passes every level below and
        // yields zoom 22.
        int distance = (int) getDistance(new LatLng(maxY, maxX), new LatLng(minY, minX));
        mCenterPos = new LatLng((maxY + minY) / 2, (maxX + minX) / 2);
        int[] zoomLevel = new int[]{2500000, 2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};
        float zoom = 4;
        //找到第一个小于两点距离的比例尺级别
        int i = 0;
        // A distance of 300 passes the 14 levels from 2500000 down to 500 and stops at 100, so
        // zoom is 4 + 14 = 18; a distance of 0 passes all 18 levels for 22, and anything above
        // 2500000 stays at 4.
        while (i < zoomLevel.length && zoomLevel[i] >= distance) {
            i++;
        }
        zoom += i;

        return zoom;
    }

    /**
     * Converts both coordinates to CoordUtil points and measures between them; -1 stands for a
     * null input or a failed conversion.
     */
    public double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        } else {
            Point point1 = CoordUtil.ll2point(p1);
            Point point2 = CoordUtil.ll2point(p2);
            double distance = -1;
            if (point1 != null && point2 != null) {
                distance = CoordUtil.getDistance(point1, point2);
            }
            return distance;
        }
    }

    private int signId;
}
