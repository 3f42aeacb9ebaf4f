/*
 * Shows one saved earphone profile. onCreate sets the toolbar's up button and title and finds the
 * views. It then reads the profile named by the profile_name extra from the app's profiles
 * directory with Java serialization and passes it to showProfile, which fills in the name,
 * creation date, a colored quality rating, the average gain and a log-scale spectrum. A load
 * failure replaces the name with an error string; a missing extra leaves the views as laid out.
 */
package com.valrolio.earphonesprofile;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.earphones.EarphoneProfile;

/**
 * Activity to display profile details
 */
public class ProfileActivity extends AppCompatActivity {
    
    public TextView profileNameText;
    public TextView creationDateText;
    public TextView qualityText;
    public TextView averageDbText;
    public SpectrumView profileSpectrumView;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        
        // Set up action bar
        if (getSupportActionBar() != null) {
            // Show the home-as-up button
            WindowDecorActionBar actionBar = getSupportActionBar();
            // The current option bits are read first, so only the home-as-up bit changes below.
            ToolbarWidgetWrapper toolbarWrapper = actionBar.mDecorToolbar;
            int displayOptions = toolbarWrapper.mDisplayOpts;
            actionBar.mDisplayHomeAsUpSet = true;
            // Clears DISPLAY_HOME_AS_UP and then sets it, keeping every other option bit.
            toolbarWrapper.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);

            // Set the title
            WindowDecorActionBar titleBar = getSupportActionBar();
            // The title is read through the action bar's own context and stored on the wrapper,
            // with mTitleSet marking it as set.
            String title = titleBar.mContext.getString(R.string.profile_details);
            ToolbarWidgetWrapper titleWrapper = titleBar.mDecorToolbar;
            titleWrapper.mTitleSet = true;
            titleWrapper.mTitle = title;
            // The title is pushed to the toolbar only when DISPLAY_SHOW_TITLE is set. Otherwise it
            // is only stored in the wrapper.
            if ((titleWrapper.mDisplayOpts & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = titleWrapper.mToolbar;
                toolbar.setTitle(title);
                // mTitleSet was set to true just above, so on this path the accessibility pane
                // title is always set as well.
                if (titleWrapper.mTitleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
        
        // Initialize views
        profileNameText = findViewById(R.id.tvProfileName);
        creationDateText = findViewById(R.id.tvCreationDate);
        qualityText = findViewById(R.id.tvQualityCategory);
        averageDbText = findViewById(R.id.tvAverageDb);
        profileSpectrumView = findViewById(R.id.profileSpectrumView);
        
        // Setup spectrum view for log scale
        profileSpectrumView.setLogScale(true);
        
        // Get the profile data from intent
        String profileName = getIntent().getStringExtra("profile_name");
        
        // Without the extra nothing is loaded and the views keep their layout defaults.
        if (profileName != null) {
            // Load profile from file
            try {
                String profilesDir = getFilesDir() + "/profiles";
                String filename = profilesDir + "/" + profileName + ".profile";
                // The name is joined into the path, so both paths are canonicalized and the file
                // must resolve under the profiles directory. A name such as ../x resolves outside
                // it and throws IOException into the catch below. The trailing separator keeps a
                // sibling such as profilesX from passing the prefix test.
                String basePath = new File(profilesDir).getCanonicalPath() + File.separator;
                if (!new File(filename).getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Profile path outside profiles directory: " + profileName);
                }
                EarphoneProfile profile;
                try (FileInputStream fis = new FileInputStream(filename);
                     ObjectInputStream ois = new ObjectInputStream(fis)) {
                    // Throws ClassCastException if the file holds another type. Every failure
                    // closes the streams and lands in the catch below.
                    profile = (EarphoneProfile) ois.readObject();
                }
                
                // Display profile details
                showProfile(profile);
            } catch (Exception e) {
                e.printStackTrace();
                profileNameText.setText(R.string.profile_load_error);
            }
        }
    }
    
    /**
     * Fills the views from profile; a null profile leaves them unchanged.
     */
    public final void showProfile(EarphoneProfile profile) {
        if (profile == null) return;
        
        // Display profile details
        profileNameText.setText(profile.profileName);
        
        // Format the date
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
        creationDateText.setText(getString(R.string.created_on, sdf.format(profile.createdAt)));
        
        // Get quality rating
        String qualityCategory;
        profile.computeAverage();
        // The thresholds are strict: an average of exactly -20 rates Good, -35 rates Average and
        // -45 rates Poor.
        if (profile.averageGain > -20) {
            qualityCategory = "Excellent";
        } else if (profile.averageGain > -30) {
            qualityCategory = "Good";
        } else if (profile.averageGain > -40) {
            qualityCategory = "Average";
        } else {
            qualityCategory = "Poor";
        }
        
        qualityText.setText(getString(R.string.quality_category, qualityCategory));
        
        // Set color based on quality
        int colorResId;
        // Each rating maps to a system color, from dark green for Excellent to light red for Poor.
        switch (qualityCategory) {
            case "Excellent":
                colorResId = android.R.color.holo_green_dark;
                break;
            case "Good":
                colorResId = android.R.color.holo_green_light;
                break;
            case "Average":
                colorResId = android.R.color.holo_orange_light;
                break;
            case "Poor":
                colorResId = android.R.color.holo_red_light;
                break;
            default:
                colorResId = android.R.color.darker_gray;
        }
        qualityText.setTextColor(getResources().getColor(colorResId));
        
        // Calculate and display average dB level
        profile.computeAverage();
        averageDbText.setText(getString(R.string.average_db_level, profile.averageGain));

        // The spectrum is filled only when items is non-null and non-empty; otherwise it keeps
        // whatever it already shows.
        if (profile.items != null && !profile.items.isEmpty()) {
            // Show min/max labels in the spectrum view
            profileSpectrumView.setShowMinMaxLabels(true);
            profileSpectrumView.setFrequencyResponses(profile.items);
            profileSpectrumView.invalidate();
        }
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button arrives as android.R.id.home and is handled like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
