/*
 * Sets up the app's shared libraries when the process starts: host settings, Baidu location and
 * maps, the image loader, user state, crash logging, Countly analytics, MVT tracking and the
 * network layer. Each library gets an anonymous callback object, and most of its methods read the
 * User, BDLocationManager and MVTTools singletons on each call, so later calls see the current
 * session token, coordinates and channel values. HostConfig is set before NetConfig because
 * NetConfig takes its API key from HostConfig.getHostConfig().
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.support.ILogSupport;
import com.dp.android.elong.crash.support.LogConfig;
import com.dp.android.elong.mantis.HostConfig;
import com.dp.android.elong.mantis.IHostConfig;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.util.IMVTSupport;
import com.velralio.countly.util.MVTConfig;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.interfaces.IMVTConfigChangeListener;
import com.velralio.mobile.countly.ElongCountly;
import com.velralio.mobile.countly.support.CountlyConfig;
import com.velralio.android.home.hotel.entity.GPSPoint;
import com.velralio.mobile.countly.support.ICountlySupport;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class HomeApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Host settings are fixed answers: debug off, no WeChat key, an empty Countly root text,
		// and the home page's pull-to-refresh frame as the index container id.
		HostConfig.initHostConfig(new IHostConfig() {
			
			@Override
			public boolean isDebugOn() {
				return false;
			}
			
			public String getWechatKey() {
				return null;
			}
			
			@Override
			public String getCountlyRootText() {
				return "";
			}

			@Override
			public void setCountlyRootText(String rootText) {
				
			}

			@Override
			public String getAPIKey() {
				return "YOUR_API_KEY";
			}

            @Override
            public int getIndexContainerId() {
                return R.id.fragment_ptr_home_ptr_frame;
            }
		});
		
		// 百度地图初始化
		BDLocationManager.getInstance().init(this);
		SDKInitializer.initialize(this);
		
		// 初始化UIL
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(2 * 1024 * 1024).denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache()).build();
        // Image loader setup: a 2 * 1024 * 1024 = 2,097,152 byte memory cache with weak
        // references, loader threads at NORM_PRIORITY - 2 = 3, LIFO order so the most recently
        // requested image loads first, MD5-based disk cache file names, and only one decoded size
        // per image kept in memory.
        ImageLoader.getInstance().init(config);
        // User is initialised before the callbacks below are registered, and many of them call
        // User.getInstance().
        User.init(this);
        
        // Logging comes first, then Countly, then MVT, each through its own private init method
        // below.
        initLogWriter();
        initCountly();
        initMVT();
        
        NetConfig.init(this);
        // Reads the key that the HostConfig set at the top of onCreate provides.
        NetConfig.setApiKey(HostConfig.getHostConfig().getAPIKey());
        
        // The network layer asks this client for its request values. Session, channel and MVT
        // values come from User and MVTTools at call time, and user trace id, positioning and
        // coordinate system are always null.
        NetConfig.setSessionClient(new ISessionClient() {
            
            @Override
            public String getUserTraceId() {
                return null;
            }
            
            @Override
            public String getSession() {
                return User.getInstance().getSessionToken();
            }
            
            @Override
            public String getPositioning() {
                return null;
            }
            
            @Override
            public String getOuterFrom() {
                return MVTTools.getOF();
            }
            
            @Override
            public String getMvtInfo() {
                return MVTTools.getMvtInfo();
            }
            
            @Override
            public double getLongitude() {
                // isLocateSuccess is checked before mCurrentLocation is dereferenced. With no
                // successful fix, both coordinates come back as 0, so 0,0 stands for unknown.
                return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
            }
            
            @Override
            public double getLatitude() {
                return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
            }
            
            @Override
            public String getInnerFrom() {
                return MVTTools.getIF();
            }
            
            @Override
            public String getDeviceId() {
                return Utils.getDeviceID(Globals.getContext());
            }
            
            @Override
            public String getCoorsys() {
                return null;
            }
            
            @Override
            public String getChannel() {
                return MVTTools.getCH();
            }
            
            @Override
            public String getChanneldId() {
                return MVTTools.CHID;
            }
        });
	}
    
    /**
     * Sets up MVT with the URL AppConstants.SERVER_URL followed by "mtools/". The support object
     * always reports open type 1, app version 1 and an empty push id, and it returns null for both
     * country and province.
     */
    private void initMVT() {
        MVTConfig config = new MVTConfig(this,
                AppConstants.SERVER_URL + HomeConstants.SERVER_URL_MTOOLS,
                new IMVTSupport() {
                    @Override
                    public String getPushId() {
                        return "";
                    }
                    
                    @Override
                    public int getOpenType() {
                        return 1;
                    }
                    
                    @Override
                    public double getLongitude() {
                        // Here the guard only checks that mCurrentLocation is non-null, unlike the
                        // isLocateSuccess check used by the session and log callbacks. With no
                        // location object, it returns 0.
                        return BDLocationManager.getInstance().mCurrentLocation != null ? BDLocationManager
                                .getInstance().mCurrentLocation.getLongitude() : 0;
                    }
                    
                    @Override
                    public double getLatitude() {
                        return BDLocationManager.getInstance().mCurrentLocation != null ? BDLocationManager
                                .getInstance().mCurrentLocation.getLatitude() : 0;
                    }
                    
                    @Override
                    public String getDeviceId() {
                        return Utils.getDeviceID(Globals.getContext());
                    }
                    
                    @Override
                    public String getCountry() {
                        BDLocation currentLocation = BDLocationManager.getInstance().mCurrentLocation;
                        return null;
                    }
                    
                    @Override
                    public String getCity() {
                        // The city name is asked for only when a location object exists. Otherwise
                        // null is returned.
                        return BDLocationManager.getInstance().mCurrentLocation != null ? BDLocationManager
                                .getInstance().getCityName() : null;
                    }
                    
                    @Override
                    public String getCh() {
                        return MVTTools.getCH();
                    }
                    
                    @Override
                    public int getAppv() {
                        return 1;
                    }

                    @Override
                    public User getUser() {
                        return User.getInstance();
                    }

                    @Override
                    public String getProvince() {
                        BDLocation currentLocation = BDLocationManager.getInstance().mCurrentLocation;
                        return null;
                    }
                },
                new IMVTConfigChangeListener(), false);
        
        MVTUtils.init(config);
    }
    
    /**
     * Registers the crash log support and then applies the LogConfig. The support reads login
     * state, session token, phone and card number from User, and location, city and address from
     * BDLocationManager. The top activity and province name are always null.
     */
    private void initLogWriter() {
        LogWriter.init(this, new ILogSupport() {
            @Override
            public boolean isLogin() {
                return User.getInstance().isLogin();
            }

            @Override
            public boolean isLocateSuccess() {
                return BDLocationManager.getInstance().isLocateSuccess();
            }

            @Override
            public Activity getTopActivity() {
                return null;
            }

            @Override
            public String getSessionToken() {
                return User.getInstance().getSessionToken();
            }

            @Override
            public String getProvinceName() {
                return null;
            }

            @Override
            public double getLongitude() {
                return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
            }

            @Override
            public double getLatitude() {
                return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
            }

            @Override
            public String getPluginsVersionInfo() {
                // Lists the versions of the plugins held by ElongCloudManager for the current
                // global context.
                return ElongCloudManager.getInstance(Globals.getContext()).listPluginVersions();
            }

            @Override
            public String getUserPhoneNo() {
                return User.getInstance().getPhoneNo();
            }

            @Override
            public long getUserCardNo() {
                return User.getInstance().getCardNo();
            }

            @Override
            public String getCityName() {
                return BDLocationManager.getInstance().mCityName;
            }

            @Override
            public String getAddressName() {
                return BDLocationManager.getInstance().mAddressName;
            }

            @Override
            public String getDeviceId() {
                return Utils.getDeviceID(Globals.getContext());
            }

            @Override
            public String getNewApiKey() {
                return "YOUR_NEW_API_KEY";
            }
        });
        
        // Auto-test and debug logging are off, while monitoring and HTTP exception reporting
        // follow the AppConstants flags. The log destination comes from IConfig.
        LogConfig config = new LogConfig();
        config.openAutoTest = false;
        config.openDebug = false;
        config.openMonitor = AppConstants.isMonitor;
        config.openSendHttpException = AppConstants.isSendHttpsExceptionOpen;
        config.WRITE_LOG_TO_WHERE = IConfig.WRITE_LOG_TO_WHERE;
        LogWriter.config(config);
    }
    
    /**
     * Sets up Countly with the app name from resources, the shared server URL and an app key. It
     * is registered as client type 3 with debug off, and it does not write local text copies of
     * its data.
     */
    private void initCountly() {
        CountlyConfig configCountly = new CountlyConfig(this,
                getString(R.string.app_name), AppConstants.SERVER_URL,
                "YOUR_COUNTLY_APP_KEY",
                new ICountlySupport() {
                    
                    @Override
                    public String getPushId() {
                        return "";
                    }
                    
                    @Override
                    public GPSPoint getGPSPoint() {
                        // Converts the Baidu location to a GPS point and copies its latitude and
                        // longitude into a new GPSPoint. If there is no converted point, or the
                        // conversion throws, the exception is swallowed and null is returned, so
                        // callers must allow for a missing position.
                        try {
                            GPSPoint point = Utils.convertBaidu2GPS(BDLocationManager.getInstance().mCurrentLocation, false);
                            if (point != null) {
                                return new GPSPoint(point.getLatitude(), point.getLongitude());
                            }
                        } catch (Exception e) {
                        }
                        
                        return null;
                    }
                    
                    @Override
                    public String getDeviceId() {
                        return Utils.getDeviceID(Globals.getContext());
                    }
                    
                    @Override
                    public String getBizChannel() {
                        return "";
                    }

                    @Override
                    public User getUser() {
                        return User.getInstance();
                    }

                    @Override
                    public boolean isNeedWriteCountlyDataToLocaltxt() {
                        return false;
                    }
                });
        
        configCountly.setDebug(false);
        configCountly.setClientType(3);
        ElongCountly.init(configCountly);
    }
}
