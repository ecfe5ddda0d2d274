/*
 * Observes the view model's EPG-table LiveData, then asks it to load the table for the stream id
 * in the intent, and redraws on each Resource it emits. showEpgTable turns the status and data
 * into three views: the spinner while LOADING, the empty text when there are no listings or the
 * request failed, and otherwise a new AdapterGuide on the list.
 */
package app.prinemex.ott.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.guide.Epg;
import app.prinemex.ott.ui.IptvViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The TV guide of one channel: its EPG table from the portal, one row per programme.
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Intent key shared by start and onCreate.
     */
    private static final String EXTRA_STREAM_ID = "streamId";

    @BindView(R.id.rv_guide)
    RecyclerView rv_guide;
    @BindView(R.id.guideLoading)
    ProgressBar guideLoading;
    @BindView(R.id.tv_guideEmpty)
    TextView tv_guideEmpty;

    /**
     * The table is per channel, so only the stream id is handed on; the category is not needed.
     */
    public static void start(Context context, String categoryId, Integer streamId) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(EXTRA_STREAM_ID, streamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        rv_guide.setLayoutManager(new LinearLayoutManager(this));
        IptvViewModel viewModel = ViewModelProviders.of(this).get(IptvViewModel.class);
        // The observer is tied to this activity's lifecycle, so values are delivered only while it
        // is at least started and observing stops when it is destroyed.
        viewModel.getEpgTableResult().observe(this, this::showEpgTable);
        // getIntExtra falls back to 0 when the extra is missing, so the request then goes out for
        // stream "0".
        viewModel.requestEpgTable(String.valueOf(getIntent().getIntExtra(EXTRA_STREAM_ID, 0)));
    }

    private void showEpgTable(Resource<Epg> resource) {
        boolean loading = resource.status == Resource.Status.LOADING;
        // Any state other than LOADING that has no listings counts as empty, ERROR included, which
        // is why the error message goes into the same empty-state view.
        boolean empty = !loading && (resource.data == null || resource.data.getEpgListings() == null
                || resource.data.getEpgListings().isEmpty());
        guideLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        tv_guideEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The text is set on every emission, even while hidden: the resource's message on ERROR,
        // otherwise the fixed placeholder.
        tv_guideEmpty.setText(resource.status == Resource.Status.ERROR ? resource.message : "No programmes");
        // Each successful result gets a new adapter instead of an update to the old one; on
        // loading or empty results the list keeps whatever adapter it already had.
        if (!loading && !empty) {
            rv_guide.setAdapter(new AdapterGuide(this, resource.data.getEpgListings()));
        }
    }
}
