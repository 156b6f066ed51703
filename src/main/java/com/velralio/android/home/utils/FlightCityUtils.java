/*
 * Keeps the flight city lists for domestic and international routes: readCity turns a server JSON
 * response into a map of letter-keyed city lists plus hot cities, the write methods serialize that
 * map into the app's files directory with a version number beside it, and the read methods load it
 * back into a static cache. Each write goes to a temp file with a random suffix and is then
 * renamed over the real file, after leftover temp files from earlier writes are swept. Reads
 * prefer the saved file and fall back to a bundled raw resource. The cache is loaded once and
 * reloads only after clearCityMap.
 */
package com.velralio.android.home.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.home.R;
import com.velralio.android.home.entity.AirInfo;
import com.velralio.android.home.entity.CityInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 机票城市列表存储类
 */
public class FlightCityUtils {
	private static final String TAG = "FlightCityUtils";
	/** 国内城市数据存储key  结尾 */
	private static final String DEMOSTIC_DATA = "pluginHeaderFlightDemosticCityData.file";
	/** 国际城市数据存储key  结尾 */
	private static final String GLOBAL_DATA = "pluginHeaderFlightGlobalCityData.file";
	/** 国内城市版本号存储key
	 * 请谨慎删除  结尾
	 */
	private static final String DEMOSTIC_VERSION_DATA = "pluginHeaderFlightDemosticCityData.version";
	/** 国际城市版本号存储key
	 * 请谨慎删除
	 *  结尾
	 */
	private static final String GLOBAL_VERSION_DATA = "pluginHeaderFlightGlobalCityData.version";
	
	private static final String PLUGIN_HEADER = "pluginHeader";
	/** 默认国内城市数据版本号 */
	private static final Long DEFAULT_DEMOSTIC_CITY_VERSION = 1000L;
	/** 默认国际城市数据版本号 */
	private static final Long DEFAULT_GLOBAL_CITY_VERSION = 1000L;
	/** 国内城市数据 */
	private static Map<String,List<CityInfo>> demosticCityMap = null;
	/** 国际城市数据 */
	private static Map<String,List<CityInfo>> globalCityMap = null;
	/**
	 * 输出日志信息
	 * @param msg
	 * @param e
	 */
	private static void msg(String msg,Throwable e){
	}

	/**
	 * 获取缓存文件夹
	 * @param context
	 * @return
	 */
	private static String getFilesDir(Context context){
		// Every data, version and temp file sits directly in this one directory, so the temp-file
		// sweep only has to list it.
		return context.getFilesDir().getAbsolutePath();
	}
	/**
	 * 拼装
	 * @param dir
	 * @param name
	 * @return
	 */
	private static String getPath(String dir,String name){
		// Joins with a slash; a null part yields null, which rename and saveObject treat as
		// failure.
		if(dir != null && name != null){
			return dir+"/"+name;
		}
		return null;
	}
	/**
	 * Removes only the two serialized data files; the version files and the cached maps stay, so
	 * after clearCityMap the next read falls back to the bundled raw resources while the stored
	 * version numbers remain.
	 */
	public static void delTempFile(Context context){
		try {
			String path = getPath(getFilesDir(context), DEMOSTIC_DATA);
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			path = getPath(getFilesDir(context), GLOBAL_DATA);
			file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		} catch (Throwable e) {
			throw e;
		}
	}
	
	/**
	 * Deletes every file whose name starts with one of the four base names and is longer than it,
	 * such as "pluginHeaderFlightGlobalCityData.file_temp" plus a UUID left by an interrupted
	 * write; files named exactly after a base name are kept.
	 */
	private static void clearTempFile(Context context){
		try {
			File filePath = new File(getFilesDir(context));
			if (!filePath.exists())
				return;
			// list() gives null when the path is not a directory or cannot be read.
			String[] fs= filePath.list();
			if(fs == null)
				return;
			for (String path : fs) {
				File file =null;
				try {
					file = new File(filePath, path);
				} catch (Exception e) {
					continue;
				}
				try {
					String name = file.getName();
					// A name shorter than the prefix makes substring throw; the inner catch skips
					// that file and the loop goes on.
					if(name.substring(0,DEMOSTIC_DATA.length()).equals(DEMOSTIC_DATA) 
							&& name.length()>DEMOSTIC_DATA.length()){
						file.delete();
					}
					else if(name.substring(0,GLOBAL_DATA.length()).equals(GLOBAL_DATA) 
							&& name.length()>GLOBAL_DATA.length()){
						file.delete();
					}
					else if(name.substring(0,DEMOSTIC_VERSION_DATA.length()).equals(DEMOSTIC_VERSION_DATA)
							&& name.length()>DEMOSTIC_VERSION_DATA.length()){
						file.delete();
					}
					else if(name.substring(0,GLOBAL_VERSION_DATA.length()).equals(GLOBAL_VERSION_DATA)
							&& name.length()>GLOBAL_VERSION_DATA.length()){
						file.delete();
					}
				} catch (Exception e) {
				}
			
			}
		} catch (Exception e) {
		}
	
	}
	
	/**
	 * 初始化国内城市版本数据
	 * @return
	 */
	public static Long initAndReadDemosticVersion(Context context){
		// Only the first line counts; a missing file gives null from readFile and so the default
		// 1000, and a first line such as "1052" gives 1052.
		List<String> list = readFile(getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA));
		if(list != null && list.size()>0){
			return getValue(list.get(0),DEFAULT_DEMOSTIC_CITY_VERSION);
		}
		return DEFAULT_DEMOSTIC_CITY_VERSION;
		
	}
	/**
	 * 将国内城市数据版本号写到硬盘上
	 * @param context
	 * @param version
	 */
	private static void writeDemosticVersion(Context context,Long version){
		// A null version writes nothing. The real file is replaced only after the whole line has
		// been written to the temp file.
		if(version != null){
			String randomnCode = getRandomStr();
			if(writeLine(getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA+"_temp"+randomnCode),version.toString())){
				rename(getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA+"_temp"+randomnCode),getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA));
			}
		}
	}
	/**
	 * 初始化国际城市数据
	 * @return
	 */
	public static Long initAndReadGlobalVersion(Context context){
		// Same rules as initAndReadDemosticVersion, using the international version file.
		List<String> list = readFile(getPath(getFilesDir(context), GLOBAL_VERSION_DATA));
		if(list != null && list.size()>0){
			return getValue(list.get(0),DEFAULT_GLOBAL_CITY_VERSION);
		}
		return DEFAULT_GLOBAL_CITY_VERSION;
		
	}
	 
	/**
	 * 将国际城市数据版本号写到硬盘上
	 * @param context
	 * @param version
	 */
	private static void writeGlobalVersion(Context context,Long version){
		// Same temp-then-rename write as writeDemosticVersion, for the international version file.
		if(version  != null){
			String randomnCode = getRandomStr();
			if(writeLine(getPath(getFilesDir(context), GLOBAL_VERSION_DATA+"_temp"+randomnCode),version.toString())){
				rename(getPath(getFilesDir(context), GLOBAL_VERSION_DATA+"_temp"+randomnCode),getPath(getFilesDir(context), GLOBAL_VERSION_DATA));
			}
		}
	}
	/**
	 * 序列化国内城市关联数据
	 * @param context
	 * @param object
	 */
	private static void saveDemosticObject(Context context,Object object){
		// The object must be serializable; otherwise saveObject returns false, the rename is
		// skipped and the previous data file stays in place.
		if(object != null){
			String randomnCode = getRandomStr();
			if(saveObject(getPath(getFilesDir(context),DEMOSTIC_DATA+"_temp"+randomnCode) , object)){
				rename(getPath(getFilesDir(context),DEMOSTIC_DATA+"_temp"+randomnCode) , getPath(getFilesDir(context),DEMOSTIC_DATA) );
			}
		}
	}
	/**
	 * 序列化国际城市关联数据
	 * @param context
	 * @param object
	 */
	private static void saveGlobalObject(Context context,Object object){
		// Same temp-then-rename write as saveDemosticObject, for the international data file.
		if(object != null){
			String randomnCode = getRandomStr();
			if(saveObject(getPath(getFilesDir(context),GLOBAL_DATA+"_temp"+randomnCode), object)){
				rename(getPath(getFilesDir(context),GLOBAL_DATA+"_temp"+randomnCode), getPath(getFilesDir(context),GLOBAL_DATA));
			}
		}
	}
	/**
	 * 获取随机数
	 * @return
	 */
	private static String getRandomStr(){
		// A random UUID keeps the temp name of each write distinct from any other temp file in the
		// directory.
		return UUID.randomUUID().toString();
	}
	/**
	 * 读取国内城市关联数据，本地文件不存在时读取内置数据
	 * @param context
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object readDemosticObject(Context context){
		// Loads only when the cache is null or empty, so a loaded empty map is loaded again on
		// every call. A failed read leaves null, which is replaced by an empty map below; a file
		// holding some other type makes the cast throw.
		if(demosticCityMap == null || demosticCityMap.isEmpty()){
			try {
				String path = getPath(getFilesDir(context),DEMOSTIC_DATA);
				File file = new File(path);
				if(file.exists()){
					demosticCityMap = (Map<String,List<CityInfo>>)readObject(path);
				}
				else{
					InputStream in = context.getResources().openRawResource(
							R.raw.flight_demostic_city_data);
					demosticCityMap = (Map<String, List<CityInfo>>) readObject(in);
					
				}
			} catch (Throwable e) {
				throw e;
			}
		}
		if(demosticCityMap == null){
			demosticCityMap = new HashMap<String, List<CityInfo>>();
		}
		// Returns a shallow copy: callers may add or remove keys without touching the cache, but
		// the city lists inside are shared with it.
		return new HashMap<String, List<CityInfo>>(demosticCityMap);
	}
	/**
	 * 读取国际城市关联数据，本地文件不存在时读取内置数据
	 * @param context
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object readGlobalObject(Context context){
		// Same load order as readDemosticObject: saved international file first, bundled resource
		// otherwise.
		if(globalCityMap == null || globalCityMap.isEmpty()){
			try {
				String path = getPath(getFilesDir(context),GLOBAL_DATA);
				File file = new File(path);
				if(file.exists()){
					globalCityMap = (Map<String,List<CityInfo>>)readObject(path);
				}
				else{
					InputStream in = context.getResources().openRawResource(
							R.raw.flight_global_city_data);
					globalCityMap = (Map<String, List<CityInfo>>) readObject(in);
					
				}
			} catch (Throwable e) {
				throw e;
			}
		}
		if(globalCityMap == null){
			globalCityMap = new HashMap<String, List<CityInfo>>();
		}
		return new HashMap<String, List<CityInfo>>(globalCityMap);
	}
	/**
	 * 清理城市共享数据map
	 */
	public static void clearCityMap(){
		// clear() empties the cached map itself; copies already handed out are separate maps and
		// keep their entries. Setting null makes the next read load again.
		if(globalCityMap != null){
			globalCityMap.clear();
			globalCityMap = null;
		}
		if(demosticCityMap != null){
			demosticCityMap.clear();
			demosticCityMap = null;
		}
	}
	/**
	 * 写海外城市数据和版本号
	 * @param context
	 * @param object
	 * @param version
	 */
	public static void writeGlobalObjectAndVersion(Context context,Object object,Long version){
		/** 先清理临时文件 */
		clearTempFile(context);
		// The sweep runs before this call creates its own temp files, so it cannot remove them.
		// The data is written before the version, and the cached map is not replaced, so call
		// clearCityMap for the next read to see the new file.
		saveGlobalObject(context, object);
		writeGlobalVersion(context, version);
	}
	/**
	 * 写国内城市数据和版本号
	 * @param context
	 * @param object
	 * @param version
	 */
	public static void writeDemosticObjectAndVersion(Context context,Object object,Long version){
		/** 先清理临时文件 */
		clearTempFile(context);
		// Same order as writeGlobalObjectAndVersion, for the domestic files.
		saveDemosticObject(context, object);
		writeDemosticVersion(context, version);
	}
	/**
	 * 解析城市列表
	 * @param reaultJson
	 * @return null:返回为空或error<br/>
	 * index 0:存储城市数据Map<br/>
	 * index 1:版本号<br/>
	 * index 2:标记是否更新城市信息了<br/>
	 * 
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static List<Map<String,List<CityInfo>>> readCity(JSONObject reaultJson){
		// Gives null for a null response, a missing or true IsError, a missing Version, a missing
		// CityList or a JSONException. Otherwise it gives three elements despite the declared
		// type: the map, the Long version and a Boolean, so callers cast elements 1 and 2.
		List list = null;
		if(reaultJson == null){
			list = null;
		}else{
			try {
				list = new ArrayList<Map<String,List<CityInfo>>>();
				// getBoolean gives null when the key is absent, and that case is handled as an
				// error.
				Boolean isError = reaultJson.getBoolean("IsError");
				if(isError == null || isError){
					list = null;
				}else{
					Long version = reaultJson.getLong("Version");
					if(version == null){
						list = null;
					}else{
						//取城市列表
						JSONArray areas = reaultJson.getJSONArray("CityList");
						if(areas == null){
							list = null;
						}else{
							// 26个字母的城市对应的数据拼装
							Map<String, List<CityInfo>> map = new HashMap<String, List<CityInfo>>();
							// Each of the 26 lowercase letters gets an empty list up front, so
							// every letter key exists even when no city starts with it.
							String keyStr = "abcdefghijklmnopqrstuvwxyz";
							for(int i=0;i<keyStr.length();i++){
								String key = keyStr.substring(i, i+1);
								List<CityInfo> list1 = new ArrayList<CityInfo>();
								map.put(key, list1);
							}
							for(int i=0;i<areas.size();i++){
								JSONObject item = areas.getJSONObject(i);
								CityInfo cityInfo = new CityInfo();
								cityInfo.setName(item.getString("ChineseName"));
								cityInfo.setThreeLetter(item.getString("CityCode"));
								cityInfo.setFullLetter(item.getString("FullSpellingName"));
								cityInfo.setSimpleLetter(item.getString("SimpleSpellingName"));
								/**
								 * 取城市的第一个字母
								 */
								String simpleSpellingName = item.getString("SimpleSpellingName");
								if(simpleSpellingName != null && simpleSpellingName.length()>0){
									// The key is the lowercased first character of
									// SimpleSpellingName, so "BJ" goes under "b". A first
									// character with no list, such as a digit, skips the city
									// entirely; a city with no simple spelling is in no list.
									String nowKey = simpleSpellingName.substring(0, 1).toLowerCase();
									List<CityInfo> l = map.get(nowKey);
									if(l == null){
										continue;
									}
									// The city is added before its airports are filled in; the
									// list holds the same object, so the airports set below still
									// show up.
									l.add(cityInfo);
								}
								//取机场数据
								JSONArray data = item.getJSONArray("Airports");
								if(data != null && !data.isEmpty()){
									ArrayList<String> airPorts = new ArrayList<String>();
									ArrayList<AirInfo> airInfos = new ArrayList<AirInfo>();
									int size = data.size();
									for (int j = 0; j < size; j++) {
										// Null entries are skipped, so airPorts and airInfos stay
										// the same length and share indices.
										JSONObject jobj = (JSONObject)data.get(j);
										if (jobj == null) {
											continue;
										}
										airPorts.add(jobj.getString("Name"));
										AirInfo airInfo = new AirInfo();
										airInfo.AirPortCode = jobj.getString("AirPortCode");
										airInfo.AirPortId = jobj.getString("AirPortId");
										airInfo.CityId = jobj.getString("CityId");
										airInfo.Name = jobj.getString("Name");
										airInfo.NameEn = jobj.getString("NameEn");
										airInfo.ShortName = jobj.getString("ShortName");
										airInfo.cityCode = jobj.getString("cityCode");
										airInfos.add(airInfo);
									}
									cityInfo.airports = airPorts;
									cityInfo.airInfos = airInfos;
								}
							}
							//处理热门城市列表
							List<CityInfo> hotCityListResult = new ArrayList<CityInfo>();
							// Hot cities keep server order and get only airport names, no AirInfo
							// records; they are stored under "HotCityList" next to the letter
							// keys, giving 27 keys.
							JSONArray hotCityList = reaultJson.getJSONArray("HotCityList");
							for(int k=0;hotCityList != null && k<hotCityList.size();k++){
								JSONObject item = hotCityList.getJSONObject(k);
								CityInfo cityInfo = new CityInfo();
								cityInfo.setName(item.getString("ChineseName"));
								cityInfo.setThreeLetter(item.getString("CityCode"));
								cityInfo.setFullLetter(item.getString("FullSpellingName"));
								cityInfo.setSimpleLetter(item.getString("SimpleSpellingName"));
								//取机场数据
								JSONArray data = item.getJSONArray("Airports");
								if(data != null && !data.isEmpty()){
									ArrayList<String> airPorts = new ArrayList<String>();
									int size = data.size();
									for (int t = 0; t < size; t++) {
										JSONObject jobj = (JSONObject)data.get(t);
										if (jobj == null) {
											continue;
										}
										airPorts.add(jobj.getString("Name"));
									}
									cityInfo.airports = airPorts;
								}
								hotCityListResult.add(cityInfo);
							}
							map.put("HotCityList", hotCityListResult);
							list.add(map);
							list.add(version);
							// The flag is true only when CityList had at least one entry; an empty
							// CityList still gives the map and version.
							list.add(areas.size()>0);
						}
					}
				}
			} catch (JSONException e) {
				// The parse failure reaches the caller only as a null result.
				msg("",e);
				list = null;
			}
		}
		return list;
	}
	/**
	 * 获取国内机票城市数据地址
	 * @return
	 */
	public static String getDemosticCityUrl(){
		return AppConstants.SERVER_URL_NEW_FLIGHT;
	}
	/**
	 * 获取国际机票城市数据地址
	 * @return
	 */
	public static String getGlobalCityUrl(){
		return AppConstants.SERVER_URL_IFLIGHT;
	}
	/**
	 * 将字符串转换为Long，失败时返回默认值
	 * @param value
	 * @param defaultValue
	 * @return
	 */
	private static Long getValue(String value,Long defaultValue){
		// Long.valueOf accepts only a plain signed number, so "1052" gives 1052 while "abc" or "
		// 12" keep the default.
		if(value !=null){
			try {
				defaultValue = Long.valueOf(value);
			} catch (Exception e) {
			}
		}
		return defaultValue;
	}
	public static void saveObjFile(String jsonFilePath,String objectPath)
	{			
		// Writes the map straight to objectPath with no temp file, in the serialized-map format
		// the read methods load; the version and the flag from readCity are dropped.
		String jsonStr = readFileStr(jsonFilePath);
		
		JSONObject json = JSONObject.parseObject(jsonStr);
		Map<String, List<CityInfo>> item = readCity(json).get(0);
		saveObject(objectPath,item);
	}
	
	/** 按行读取文件
	 *
	 */
	private static List<String> readFile(String filePath) {
	        // Gives null when the file is missing or reading fails, and an empty list for an empty
	        // file; line separators are stripped.
	        List<String> filein = new ArrayList<String>();
	        BufferedReader br = null;
	        try {
	            File file = new File(filePath);
	            if (!file.exists()) {
	                return null;
	            }
	            br = new BufferedReader(new FileReader(file));
	            String line = null;
	            while ((line = br.readLine()) != null) {
	                filein.add(line);
	            }

	        } catch (FileNotFoundException e) {
	            msg("",e);
	            return null;
	        } catch (IOException e) {
	        	msg("",e);
	            return null;
	        } finally {
	            if (br != null) {
	                try {
	                    br.close();
	                } catch (IOException e) {
	                    msg("",e);
	                }
	            }
	        }
	        return filein;
	    }

	    
	   

	    /**
	     * Creates the parent directory of the given path; true when it already existed or was
	     * created.
	     */
	    private static boolean mkdir(String file) {
	        File f = new File(file);
	        String dir = f.getParent();
	        File file2 = new File(dir);
	        if (file2.exists()) {
	            return true;
	        } else {
	            if (file2.mkdirs()) {
	                return true;
	            } else {
	                return false;
	            }
	        }
	    }

	    /**
	     * isAppend false truncates the file; an IOException while opening gives null.
	     */
	    private static PrintWriter getPrintWritter(String file, boolean isAppend,
	            boolean autoFlush) {
	        PrintWriter pw = null;
	        mkdir(file);
	        try {
	            pw = new PrintWriter(new FileWriter(file, isAppend), autoFlush);
	        } catch (IOException e) {
	        	msg("",e);
	            return null;
	        }
	        return pw;
	    }

	    /**
	     * autoFlush makes println flush at once. With assertions disabled, as by default, a null
	     * writer makes println throw, and the catch turns that into false.
	     */
	    private static boolean writeLine(String filePath, String str) {
	        PrintWriter pw = null;
	        try {
	            pw = getPrintWritter(filePath, false, true);
	            assert pw != null;
	            pw.println(str);
	            return true;
	        } catch (Exception e) {
	        	msg("",e);
	            return false;
	        } finally {
	            if (pw != null) {
	                pw.close();
	            }
	        }
	    }
	    

	    /**
	     * Gives false for a null name or a missing source. An existing target is deleted first and
	     * its parent directory made; true means the source existed and renameTo was called.
	     */
	    private static boolean rename(String oName, String newName) {
	        if (null != oName && null != newName) {
	            try {
	                File oFile = null;
	                try {
	                    oFile = new File(oName);
	                } catch (Exception e) {
	                	msg("",e);
	                    return false;
	                }
	                if (oFile.exists()) {
	                    File newFile = new File(newName);
	                    if (newFile.exists())
	                        newFile.delete();
	                    mkdir(newName);
	                    oFile.renameTo(new File(newName));
	                    return true;
	                }
	                return false;
	            } catch (Exception e) {
	            	msg("",e);
	                return false;
	            }
	        } else
	            return false;
	    }


	    /**
	     * read from inputStream
	     * @param in
	     * @return
	     */
	    private static Object readObject(InputStream in) {
	        // Closes the given stream in every case, so the raw resource streams opened by the
	        // read methods are closed here. Any read or class error gives null; callers cast the
	        // result.
	        if (null == in)
	            return null;
	        InputStream fis = null;
	        ObjectInputStream ois = null;
	        Object obj = null;
	        try {
	            fis = in;
	            ois = new ObjectInputStream(fis);
	            obj = ois.readObject();
	        } catch (FileNotFoundException e) {
	        	msg("",e);
	        } catch (IOException e) {
	        	msg("",e);
	        } catch (ClassNotFoundException e) {
	        	msg("",e);
	        } finally {
	            try {
	                if (null != ois)
	                    ois.close();
	                if (null != fis)
	                    fis.close();
	            } catch (IOException e) {
	            	msg("",e);
	            }
	        }
	        return obj;
	    }

	    /**
	     * Read
	     * @param fileName
	     * @return
	     */
	    private static Object readObject(String fileName) {
	        // Same as the stream version but opens the file by path; a missing file gives null.
	        if (null == fileName)
	            return null;
	        InputStream is = null;
	        ObjectInputStream ois = null;
	        Object obj = null;
	        try {
	            is = new FileInputStream(fileName);
	            ois = new ObjectInputStream(is);
	            obj = ois.readObject();
	        } catch (FileNotFoundException e) {
	        	msg("",e);
	        } catch (StreamCorruptedException e) {
	        	msg("",e);
	        } catch (IOException e) {
	        	msg("",e);
	        } catch (ClassNotFoundException e) {
	        	msg("",e);
	        }finally {
	            try {
	                if (null != is)
	                    is.close();
	                if (null != ois)
	                    ois.close();
	            } catch (IOException e) {
	            	msg("",e);
	            }
	        }
	        return obj;
	    }

	    /**
	     * save a new file
	     * @param fileName
	     * @param obj
	     */
	    private static boolean saveObject(String fileName, Object obj) {
	    	// Gives false for a null name or object. An existing file is overwritten; true is set
	    	// only after writeObject returns, and a non-serializable object ends in an IOException
	    	// and false.
	    	boolean result = false;
	        if (null == fileName || null == obj)
	            return result;
	        mkdir(fileName);
	        FileOutputStream fos = null;
	        ObjectOutputStream oos = null;
	        File f = new File(fileName);
	        try {
	            fos = new FileOutputStream(f);
	            oos = new ObjectOutputStream(fos);
	            oos.writeObject(obj);
	            result = true;
	        } catch (FileNotFoundException e) {
	        	msg("",e);
	        } catch (IOException e) {
	        	msg("",e);
	        } finally {
	            try {
	                if (null != oos)
	                    oos.close();
	                if (null != fos)
	                    fos.close();
	            } catch (IOException e) {
	            	msg("",e);
	            }
	        }
	        return result;
	    }
	    /**
	     * Gives null when the file is missing or reading fails. Lines are joined with no
	     * separator, which JSON parsing accepts when the line breaks fall between tokens.
	     */
	    private static String readFileStr(String path) {
	        String temp = null;
	        BufferedReader reader = null;
	        StringBuffer strFile = new StringBuffer();
	        try {
	            File file = new File(path);
	            if (!file.exists()) {
	                return temp;
	            }
	            reader = new BufferedReader(new FileReader(file));
	            String line = null;
	            while ((line = reader.readLine()) != null) {
	                strFile.append(line);
	            }
	            temp = strFile.toString();
	        } catch (FileNotFoundException e) {
	            msg("",e);
	        } catch (IOException e) {
	        	msg("",e);
	        } finally {
	            if (reader != null) {
	                try {
	                    reader.close();
	                } catch (IOException e) {
	                    msg("",e);
	                }
	            }
	        }
	        return temp;
	    }
}
