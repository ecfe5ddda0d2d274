/*
 * Feeds portal and local database data to screens through request and result pairs. A public
 * request method posts an input into a MutableLiveData, and a switchMap result turns each new
 * input into a fresh repository or DAO LiveData whose values it forwards. The switched source is
 * created only while the result has an active observer, and a newer input replaces the previous
 * source. Credentials, the repository singleton and the database all come from application-wide
 * holders when the ViewModel is constructed.
 */
package app.prinemex.ott.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.prinemex.ott.ZalApp;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.repository.MainRepository;
import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.guide.Epg;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.liveChannels.RecordResponse;
import app.prinemex.ott.data.model.login.LoginBody;
import app.prinemex.ott.data.model.login.LoginResponse;

import java.util.List;

import okhttp3.ResponseBody;

public class IptvViewModel extends ViewModel {

    // This is the prefs controller that holds the username, password and portal URL
    private Preferences prefs;

    // This app retrieves categories and channel data from the portal API. The username,
    // and password are required to call these api methods.
    private String username;
    private String password;

    // This repository is used to fetch data from the portal API and the MAC service.
    private MainRepository repository;

    // Local database
    private ZalDB db;

    /**
     * This is the base address passed to the MAC login mapping built in the constructor.
     */
    private String macUrl = "http://mac-service.example/mac.php";

    // mac address
    private MutableLiveData<String> macRequest = new MutableLiveData<>();

    private MutableLiveData<LoginBody> macLoginRequest = new MutableLiveData<>();

    private MutableLiveData<LoginBody> loginRequest = new MutableLiveData<>();
    /**
     * The lambda reads repository when the mapping fires, not at initialization, so it sees the
     * instance the constructor assigns after these field initializers run. Login uses the
     * credentials carried in each LoginBody rather than the stored ones.
     */
    private LiveData<Resource<LoginResponse>> loginResult = Transformations.switchMap(loginRequest, (input) ->
            repository.login("https://iptv-portal.example/player_api.php", input.getUsername(), input.getPassword())
    );

    private MutableLiveData<String> categoryRequest = new MutableLiveData<>();
    /**
     * Channels come from local tables here; the category id picks the query in observeChannels.
     */
    private LiveData<List<ChannelModel>> channelsForCategory = Transformations.switchMap(categoryRequest, this::observeChannels);

    private MutableLiveData<String> recordRequest = new MutableLiveData<>();
    private LiveData<Resource<RecordResponse>> recordResult = Transformations.switchMap(recordRequest, (input) ->
            repository.getRecording(input)
    );

    private MutableLiveData<String> shiftRequest = new MutableLiveData<>();
    private LiveData<ResponseBody> shiftResult = Transformations.switchMap(shiftRequest, (url) ->
            repository.getPlaylist(url)
    );

    private MutableLiveData<String> epgTableRequest = new MutableLiveData<>();
    /**
     * The request path is the stored base address with "/player_api.php?" appended, and the action
     * get_simple_data_table selects the full table. shortEpgResult differs only in using the
     * action get_short_epg.
     */
    private LiveData<Resource<Epg>> epgTableResult = Transformations.switchMap(epgTableRequest, (stream) ->
            repository.getEpg(prefs.getUrl() + "/player_api.php?", username, password, "get_simple_data_table", stream)
    );

    private MutableLiveData<String> shortEpgRequest = new MutableLiveData<>();
    private LiveData<Resource<Epg>> shortEpgResult = Transformations.switchMap(shortEpgRequest, (stream) ->
            repository.getEpg(prefs.getUrl() + "/player_api.php?", username, password, "get_short_epg", stream)
    );

    private MutableLiveData<String> recordedShiftRequest = new MutableLiveData<>();

    public IptvViewModel() {
        // These mappings are created but their results are not kept
        Transformations.switchMap(macRequest, (input) ->
                repository.getMacInfo("http://mac-service.example/genmac.php", input)
        );
        Transformations.switchMap(macLoginRequest, (input) ->
                repository.loginWithMac(macUrl, input.getMac())
        );
        Transformations.switchMap(recordedShiftRequest, (stream) ->
                repository.getChannelGuide("https://iptv-portal.example/ott/recordedshift.php", username, password, stream)
        );

        prefs = ZalApp.getSessionStore();
        repository = MainRepository.getInstance();
        db = ZalApp.getDatabase();

        // Credentials are copied once, and if either is missing both stay null, so the EPG
        // requests then pass null username and password. Later changes to the session store are
        // not seen by this instance.
        if (prefs.getUserName() != null && prefs.getPassword() != null) {
            username = prefs.getUserName();
            password = prefs.getPassword();
        }
    }

    /**
     * Maps the pseudo category ids to queries: "-2" selects all channels and "-1" the favorites,
     * matching the rows SyncViewModel puts at the head of the live category list. Any other value
     * is treated as a real category id. A null id throws NullPointerException from the String
     * switch.
     */
    private LiveData<List<ChannelModel>> observeChannels(String categoryId) {

        switch (categoryId) {
            case "-2":
                return db.getZalDao().observeAllChannels();
            case "-1":
                return db.getZalDao().observeFavoriteChannels();
            default:
                return db.getZalDao().observeChannelsByCategory(categoryId);

        }
    }

    /**
     * Passes position straight to the DAO and returns synchronously, so the lookup runs on the
     * caller's thread.
     */
    public ChannelModel getChannelAt(int position) {
        return db.getZalDao().getChannel(position);
    }

    public void clearRepository() {
        repository.clearCache();
    }

    public void saveFavorite(ChannelModel model) {
        repository.addFavoriteChannel(model);
    }

    public void login(String username, String password) {
        // postValue hands the value to the main thread later. If it is called twice before that
        // happens, only the last body is delivered, so only one login request starts.
        loginRequest.postValue(new LoginBody(username, password));
    }

    public void removeFavorite(ChannelModel model) {
        repository.removeFavoriteChannel(model);
    }

    public void requestEpgTable(String stream) {
        epgTableRequest.postValue(stream);
    }
    /**
     * Returns a plain list from the repository rather than a LiveData, so the result does not
     * update when favorites change.
     */
    public List<ChannelModel> getFavorites() {
        return repository.getFavoriteChannels();
    }
    public void requestShortEpg(String stream) {
        shortEpgRequest.postValue(stream);
    }
    public LiveData<List<LiveCategoryModel>> getLiveCategories() {
        return db.getZalDao().observeLiveCategoryList();
    }

    public void requestChannels(String category) {
        categoryRequest.postValue(category);
    }

    public LiveData<Resource<Epg>> getEpgTableResult() {
        return epgTableResult;
    }

    /**
     * Synchronous counterpart of observeChannels with the same "-2" and "-1" rules, returning a
     * snapshot list built on the calling thread.
     */
    public List<ChannelModel> filterChannels(String cat) {
        switch (cat) {
            case "-2":
                return db.getZalDao().getAllChannels();
            case "-1":
                return db.getZalDao().getFavoriteChannels();
            default:
                return db.getZalDao().getChannelsByCategory(cat);
        }
    }

    public LiveData<Resource<Epg>> getShortEpgResult() {
        return shortEpgResult;
    }

    public void requestRecord(String stream) {
        recordRequest.postValue(stream);
    }

    public LiveData<List<ChannelModel>> getChannelsForCategory() {
        return channelsForCategory;
    }

    /**
     * The value is a complete URL and is handed to the repository unchanged.
     */
    public void requestShift(String url) {
        shiftRequest.postValue(url);
    }

    public LiveData<Resource<LoginResponse>> getLoginResult() {
        return loginResult;
    }

    public LiveData<Resource<RecordResponse>> getRecordResult() {
        return recordResult;
    }

    public LiveData<ResponseBody> getShiftResult() {
        return shiftResult;
    }
}
