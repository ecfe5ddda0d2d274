package app.prinemex.ott;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.room.Room;

import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.repository.MainRepository;
import app.prinemex.ott.repository.SeriesRepository;
import app.prinemex.ott.repository.VodRepository;
import app.prinemex.ott.api.ApiService;
import app.prinemex.ott.prefs.Preferences;

import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Application entry point. It builds the shared network client, database and repositories once per
 * process, and exposes them through static getters.
 */
public class ZalApp extends Application {

    private static ZalDB database;
    private static Preferences sessionStore;
    private static ApiService apiService;
    private static ZalApp instance;

    /**
     * On devices with a touchscreen the value comes from the device_type resource. Without a
     * touchscreen the result is always 1, whatever that resource says.
     */
    public static int getDeviceType(Context context) {
        int deviceType;

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
            deviceType = context.getResources().getInteger(R.integer.device_type);
        } else
            deviceType = 1;

        return deviceType;

    }

    /**
     * Works only after onCreate has set instance. An earlier call throws NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here rather than in onCreate, so that classes in secondary dex files can be
        // loaded before any app code uses them.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because getSessionStore, called below, reaches the context
        // through getContext.
        instance = this;

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The interceptor is attached but logs nothing at NONE. Raising the level here is the only
        // change needed to see traffic.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);

        OkHttpClient client = okHttpClientBuilder.build();
        Stetho.initializeWithDefaults(this);

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL without a trailing slash, and relative paths in ApiService
        // resolve against this one.
        builder.baseUrl("http://media-portal.example:80/player_api.php/");
        builder.client(client);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

        apiService = builder.build().create(ApiService.class);
        // No main-thread queries are allowed on this database, which is why every repository write
        // below runs on its own thread.
        database = Room.databaseBuilder(this, ZalDB.class, "zal").build();
        // Repositories must be initialised here, before any getInstance call, which throws
        // otherwise. getSessionStore creates the Preferences on this first call.
        MainRepository.init(getApiService(), getSessionStore(), database);
        VodRepository.init(getApiService(), getSessionStore(), database);
        SeriesRepository.init(getApiService(), getSessionStore(), database);

        Utils.init(this);

    }

    /**
     * Returns 0 both when the folder is missing and when it has 50,000,000 bytes or less, so 0
     * means too little space. Example: 49,000,000 usable gives 0, 60,000,000 gives 60,000,000.
     */
    public static Long getAvailableSpace() {
        File dir = getMoviesDirectory();
        if (dir == null) {
            return 0L;
        }

        if (dir.getUsableSpace() > 50_000_000) {
            return dir.getUsableSpace();
        } else return 0L;
    }

    /**
     * Creates the movie folders as a side effect. Returns false when no folder could be created.
     */
    public static boolean hasEnoughSpace() {

        List<File> dirs = getMovieDirectories();
        for (File dir : dirs) {
            Log.i("FilesInfo", String.valueOf(dir.getAbsolutePath()));
            Log.i("FilesInfo", String.valueOf(dir.getUsableSpace()));
            if (dir.getUsableSpace() > 50_000_000) {
                return true;

            }

        }

        return false;

    }

    /**
     * @return {@link List<File>} of Movie directories. Its first element is the Movies Directory in internal Memory
     * if it exists or could be created. The Next Elements are the directories on the presented external storage(s).
     * Directories that could not be created are left out.
     */
    public static List<File> getMovieDirectories() {
        // Null when /storage is absent or unreadable; the loop below skips that case.
        File[] externalStorages = getExternalStorageRoots();
        List<File> externalStorageDirs = new ArrayList<>();
        // Get the directory for the user's public movies directory.
        File internalMovieDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "OttTv");
        // mkdirs both checks and creates, so calling this method creates folders on disk.
        if (internalMovieDirectory.exists() || internalMovieDirectory.mkdirs()) {
            externalStorageDirs.add(internalMovieDirectory);
        }
        if (externalStorages != null) {
            for (File external : externalStorages) {
                // Each storage root gets its own app folder. Roots where it cannot be created are
                // left out of the list.
                File folder = new File(external, "Android/data/com.example.ottplayer/OttTv");
                if (folder.exists() || folder.mkdirs())
                    externalStorageDirs.add(folder);
            }

        }
        return externalStorageDirs;
    }

    /**
     * Function called to get the Roots of the presented Storages under /storage (except self and emulated)
     *
     * @return Array of {@link File} of the presented storages roots, or null if /storage is not present
     */
    @Nullable
    public static File[] getExternalStorageRoots() {
        File file = new File("/storage");
        File[] externalStorages;
        if (file.exists()) {
            // listFiles returns null if the directory cannot be read, so callers must handle null
            // even when /storage exists.
            externalStorages = file.listFiles((current, name) -> !(name.equals("self") || name.equals("emulated")));
        } else
            externalStorages = null;

        return externalStorages;
    }

    /**
     * Get Internal Storage Movies directory, creating it in case it is not present.
     *
     * @return {@link File} if it is created successfully or already exists, otherwise {Null}
     */
    public static File getMoviesDirectory() {
        // Get the directory for the user's public movies directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "OttTv");
        // Callers must null-check the result. getAvailableSpace treats null as 0.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("ERROR", "Directory not created");
                file = null;
            }
        }

        return file;
    }

    public static void saveRecordedFile(ResponseBody response, String channelTitle, Context context) {
        try {

            // Replacing the separator keeps the title from creating subfolders: "News/Live"
            // becomes "News_Live_<millis>.mp4". The timestamp keeps names apart.
            String outputFileName = channelTitle.replace(File.separatorChar, '_') + "_" + System.currentTimeMillis() + ".mp4";

            UsbMassStorageDevice[] devices = UsbMassStorageDevice.getMassStorageDevices(context);
            // An attached USB mass storage device always takes precedence over local storage. Only
            // the first device and its first partition are used.
            if (devices.length > 0) {

                UsbMassStorageDevice device = devices[0];
                // init must run before getPartitions is read.
                device.init();
                FileSystem fs = device.getPartitions().get(0).getFileSystem();
                Log.d("ZapApp", "Capacity: " + fs.getCapacity());
                Log.d("ZapApp", "Occupied Space: " + fs.getOccupiedSpace());
                Log.d("ZapApp", "Free Space: " + fs.getFreeSpace());
                Log.d("ZapApp", "Chunk size: " + fs.getChunkSize());

                //get the root directory
                UsbFile root = fs.getRootDirectory();
                UsbFile file = root.createFile(outputFileName);
                UsbFileOutputStream out = new UsbFileOutputStream(file);

                InputStream in = response.byteStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
            } else {

                try {


                    // contentLength is -1 when unknown. findStorageDir then needs only more than
                    // 1,999,999 bytes free (-1 + 2,000,000).
                    long fileSize = response.contentLength();
                    // When no directory qualifies, findStorageDir returns null, and File(File,
                    // String) then treats the name as a relative path.
                    File outputFile = new File(findStorageDir(fileSize), outputFileName);
                    byte[] fileReader = new byte[4096];


                    InputStream inputStream = response.byteStream();

                        // try-with-resources closes the response stream and the file even when a
                        // read or write throws.
                        try (InputStream is = inputStream;
                             OutputStream outputStream = new FileOutputStream(outputFile)) {

                            int read;
                            while ((read = is.read(fileReader)) != -1) {
                                outputStream.write(fileReader, 0, read);
                            }

                            // Closed before scanning so the file is complete on disk when the
                            // scanner reads it. The second close made by try-with-resources has no
                            // effect on FileOutputStream.
                            outputStream.flush();
                            outputStream.close();
                            // Tell the media scanner about the new file so that it is
                            // immediately available to the user.
                            MediaScannerConnection.scanFile(context,
                                    new String[]{outputFile.getPath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.i("TAG", "Finished scanning " + path);
                                        }
                                    });
                            Log.e("saveRecordedFile", "ok");

                        }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            // Failures are only printed; the caller gets no result either way.
            e.printStackTrace();
        }
    }

    /**
     * finds the first storage that has more than 2 MB free beyond the file size
     *
     * @param fileSize: the file size to detect the storages before starting writing
     * @return the storage directory to start saving, or null if none has enough space
     */
    public static File findStorageDir(long fileSize) {
        // Directories are tried in getMovieDirectories order, so internal storage wins when it
        // fits. The check is strict: a 100,000,000-byte file needs more than 102,000,000 usable
        // bytes.
        for (File file :
                getMovieDirectories()) {
            if (2_000_000 + fileSize < file.getUsableSpace())
                return file;

        }

        return null;
    }

    /**
     * @param fileSize: the file size to check the storages for
     * @return true if any storage has more than 2 MB free beyond the file size
     */
    public static boolean hasSpaceFor(long fileSize) {
        // Same rule as findStorageDir; keep the two in step so a positive answer here means
        // findStorageDir finds a folder.
        for (File file :
                getMovieDirectories()) {
            if (2_000_000 + fileSize < file.getUsableSpace())
                return true;

        }

        return false;
    }

    public static ZalDB getDatabase() {
        return database;
    }

    /**
     * Created on first use. onCreate makes that first call on the main thread, after instance is
     * set.
     */
    public static Preferences getSessionStore() {
        if (sessionStore == null) {
            sessionStore = new Preferences(ZalApp.getContext());
        }

        return sessionStore;
    }

    /**
     * Null until onCreate has run.
     */
    public static ApiService getApiService() {
        return apiService;
    }

    public static boolean isExternalStorageAvailable() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return "mounted".equals(Environment.getExternalStorageState());
    }




}
