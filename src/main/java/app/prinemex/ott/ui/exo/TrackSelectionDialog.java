/*
 * Builds a flat list of every track in each video, audio or text renderer that has track groups,
 * labelled with the type and a readable name from DefaultTrackNameProvider. Each label is paired
 * by index with a {renderer, group, track} triple, and picking a label applies that triple as a
 * SelectionOverride through new selector parameters. create sets the selector and listener that
 * onCreateDialog and onDismiss read. hasSelectableTracks runs the same per-renderer test as the
 * list, so callers can check beforehand whether the dialog would have any entries.
 */
package app.prinemex.ott.ui.exo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video, audio and text tracks the player's track selector has mapped. Choosing one
 * makes it the selection override of its renderer; the dismiss listener runs when the dialog
 * closes.
 */
public class TrackSelectionDialog extends DialogFragment {

    /**
     * Set by create; onCreateDialog reads the current mapping from it, and the click handler
     * writes the override back to it.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Uses the same trackTypeName test that onCreateDialog uses to add rows, so false means the
     * dialog would list nothing.
     */
    public static boolean hasSelectableTracks(DefaultTrackSelector trackSelector) {
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // A null mapping ends the loop at once and gives false, and it gives an empty list in
        // onCreateDialog.
        for (int renderer = 0; info != null && renderer < info.getRendererCount(); renderer++) {
            if (trackTypeName(info, renderer) != null) {
                return true;
            }
        }
        return false;
    }

    public static TrackSelectionDialog create(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /** "Video", "Audio" or "Text" for a renderer of that type that has tracks, else null. */
    private static String trackTypeName(MappedTrackInfo info, int renderer) {
        // Checked before the type, so a video, audio or text renderer with no groups also counts
        // as not selectable.
        if (info.getTrackGroups(renderer).length == 0) {
            return null;
        }
        switch (info.getRendererType(renderer)) {
            case C.TRACK_TYPE_VIDEO:
                return "Video";
            case C.TRACK_TYPE_AUDIO:
                return "Audio";
            case C.TRACK_TYPE_TEXT:
                return "Text";
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click lambda captures this mapping object, so an override is built against the same
        // groups the labels came from.
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackNameProvider names = new DefaultTrackNameProvider(getResources());
        List<String> labels = new ArrayList<>();
        List<int[]> choices = new ArrayList<>();
        // Example: renderer 0 is video with one group of 3 tracks and renderer 1 is audio with 2
        // groups of 1 track each; this gives five labels and the choices {0,0,0}, {0,0,1},
        // {0,0,2}, {1,0,0}, {1,1,0}.
        for (int renderer = 0; info != null && renderer < info.getRendererCount(); renderer++) {
            String type = trackTypeName(info, renderer);
            TrackGroupArray groups = info.getTrackGroups(renderer);
            // A null type, meaning another renderer type or no groups, skips all of this
            // renderer's groups.
            for (int group = 0; type != null && group < groups.length; group++) {
                for (int track = 0; track < groups.get(group).length; track++) {
                    labels.add(type + ": " + names.getTrackName(groups.get(group).getFormat(track)));
                    // labels and choices always grow together, so the index which in the click
                    // handler picks the triple of the label shown at that row.
                    choices.add(new int[]{renderer, group, track});
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Select track")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    int[] choice = choices.get(which);
                    // buildUponParameters keeps every other setting and only replaces this
                    // renderer's override for its group array. An item click also closes the list
                    // dialog, which then runs onDismiss.
                    trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(choice[0],
                            info.getTrackGroups(choice[0]), new DefaultTrackSelector.SelectionOverride(choice[1], choice[2])));
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when it is null, only the fragment's own dismissal runs.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
