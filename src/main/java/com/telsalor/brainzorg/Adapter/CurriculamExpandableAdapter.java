/*
 * Turns a course's curriculum tree into a two-level expandable list: the top level shows one row
 * per curriculum section, and each section expands into a single nested expandable list driven by
 * SecondLevelAdapter. The constructor walks curriculum, then sub-curriculum, then item entries
 * once. It flattens their names, file names, video times, completion flags and video format pairs
 * into string-keyed maps, keyed by curriculum id plus sub-section name, with the item name
 * appended for the video maps. The same maps are handed to every nested adapter, and the shared
 * played-video list on GoToCoursesDetailActivity is created first if it does not exist.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Model.SUB_CURRICULUM_DETAIL_ARRAY;
import com.telsalor.brainzorg.Model.SUB_SUB_CURRICULUM_DETAIL_ARRAY;
import com.telsalor.brainzorg.Model.curriculam;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CurriculamExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group source read directly by the group count and header rows, so a group position here
     * matches the same index in curriculumIds.
     */
    ArrayList<curriculam> curriculums;
    private Context _context;
    // child data keyed by curriculum id + section name
    private HashMap<String, List<String>> _listDataChildName = new HashMap<String, List<String>>();
    /**
     * File names per item, keyed and ordered like _listDataChildName, so index k of each list
     * refers to the same item.
     */
    private HashMap<String, List<String>> pdf_video_file = new HashMap<String, List<String>>();
    /**
     * Keyed like _listDataChildName followed by the item name, so items with the same name in
     * different sections keep their own entries. Values are the video URLs or values taken from
     * the item's video object.
     */
    private HashMap<String, List<String>> Video_fromat = new HashMap<String, List<String>>();
    /**
     * Format keys read from each item's video object, keyed like Video_fromat and filled in the
     * same order, so the n-th name pairs with the n-th value there.
     */
    private HashMap<String, List<String>> Video_fromat_names = new HashMap<String, List<String>>();
    /**
     * Completion flags per item, keyed and ordered like _listDataChildName.
     */
    private HashMap<String, List<String>> Video_cmplt_status = new HashMap<String, List<String>>();
    /**
     * Video times per item, keyed and ordered like _listDataChildName.
     */
    private HashMap<String, List<String>> video_time_ = new HashMap<String, List<String>>();
    /**
     * Keyed by curriculum section name; every sub-section overwrites the entry, so it ends up
     * holding a one-element list with the last sub-section's name.
     */
    private HashMap<String, List<String>> midle = new HashMap<String, List<String>>();
    TextView sectionTextView;
    /**
     * Curriculum ids as strings, one per group in group order; used both to build map keys and to
     * pick the id passed to each nested adapter.
     */
    ArrayList<String> curriculumIds = new ArrayList<>();
    String courseId;
    String courseName;
    ProgressBar progressBar;
    ImageView imageView;
    Boolean enabledFlag;
    Boolean visibleFlag;
    /**
     * Assigned inside the constructor loop, so after construction it holds the id of the last
     * sub-curriculum visited, and that one value is passed to every nested adapter.
     */
    String currentSubCurriculumId;

    /**
     * All map building happens here, once; later changes to curriculams are not reflected in the
     * maps, although the group count and headers still read the list each time.
     */
    public CurriculamExpandableAdapter(Context context, ArrayList<curriculam> curriculams, String CourseId,
                                       String courseName, TextView sectionTextView, ProgressBar progressBar, ImageView image_playicon,
                                       Boolean enabledFlag, Boolean visibleFlag) {
        this._context = context;
        this.curriculums = curriculams;

        ArrayList<String> header_languages = new ArrayList<String>();
        ArrayList<String> header_chld = new ArrayList<String>();

        this.sectionTextView = sectionTextView;
        this.courseId = CourseId;
        this.courseName = courseName;
        this.progressBar = progressBar;
        this.imageView = image_playicon;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;


        ArrayList<SUB_CURRICULUM_DETAIL_ARRAY> midle_section_unit_name1;
        curriculumIds = new ArrayList<>();

        // The played-video list is static and shared with the activity; it is created only when
        // absent, so an existing list keeps its entries when this adapter is rebuilt, and
        // getChildView can call toString on it.
        if (GoToCoursesDetailActivity._played_video == null) {
            System.out.println("Played video newwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww");
            GoToCoursesDetailActivity._played_video = new ArrayList<>();
        }

        for (int i = 0; i < curriculams.size(); i++) {
            System.out.println("STEP 1 SIZE !!!!!!!!" + curriculams.size());
            midle_section_unit_name1 = new ArrayList<>();

            midle_section_unit_name1 = curriculams.get(i).getSUB_CURRICULUM_DETAIL_ARRAY();
            // Adding header data
            header_languages.add(curriculams.get(i).getCURRICULUM_SECTION_UNIT_NAME());
            System.out.println("STEP 1:: " + curriculams.get(i).getCURRICULUM_SECTION_UNIT_NAME());

            // Appended in group order, so curriculumIds.get(i) is this curriculum's id; the + ""
            // turns it into a string whatever its type.
            curriculumIds.add(curriculams.get(i).getCURRICULUM_ID() + "");

            // A curriculum with a null or empty sub-list adds its header and id but no map
            // entries, so lookups for its keys return null.
            if (midle_section_unit_name1 != null && midle_section_unit_name1.size() > 0) {
                for (int j = 0; j < midle_section_unit_name1.size(); j++) {
                    System.out.println("STEP 2 SIZE !!!!!!!!" + midle_section_unit_name1.size());
                    List<String> main_sub_section_array_unit_name = new ArrayList<String>();
                    main_sub_section_array_unit_name.add(midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME() + "");
                    header_chld.add(midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME());

                    // Parallel lists: for item k, index k in chldName, file_name, videoTimes and
                    // cmplt_status all describe the same item.
                    List<String> chldName = new ArrayList<String>();
                    List<String> file_name = new ArrayList<String>();
                    List<String> cmplt_status = new ArrayList<String>();
                    List<String> videoTimes = new ArrayList<String>();

                    List<SUB_SUB_CURRICULUM_DETAIL_ARRAY> midle_section_array_unit_name = new ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY>();

                    System.out.println("CREATED NEW CHILD ::");
                    midle_section_array_unit_name = new ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY>();
                    midle_section_array_unit_name = midle_section_unit_name1.get(j).getSUB_SUB_CURRICULUM_DETAIL_ARRAY();

                    midle.put(curriculams.get(i).getCURRICULUM_SECTION_UNIT_NAME(), main_sub_section_array_unit_name);
                    if (midle_section_unit_name1.get(j) != null) {
                        if (midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME() != null) {
                            // Items are collected only when the sub-section name is non-null and
                            // non-empty; otherwise these lists stay empty but are still stored
                            // below under the sub-section key.
                            if (!midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME().contentEquals("")) {
                                for (int k = 0; k < midle_section_array_unit_name.size(); k++) {
                                    System.out.println("STEP 3 SIZE !!!!!!!!" + midle_section_array_unit_name.size());
                                    chldName.add(midle_section_array_unit_name.get(k).getSUB_CURRICULUM_SECTION_UNIT_NAME());
                                    file_name.add(midle_section_array_unit_name.get(k).getSUB_CURRICULUM_FILE_NAME());
                                    videoTimes.add(midle_section_array_unit_name.get(k).getCURRICULUM_VIDEO_TIME());
                                    cmplt_status.add(midle_section_array_unit_name.get(k).getCurriculum_is_complete());
                                    System.out.println("midle_section_array_unit_name.get(k).getCURRICULUM_VIDEO_ARRAY() " + midle_section_array_unit_name.get(k).getCURRICULUM_VIDEO_ARRAY() + "");

                                    // Re-serialises the item's video array to JSON so its keys and
                                    // values can be read generically without knowing its fields.
                                    Gson gson = new GsonBuilder().create();

                                    String videoJson = gson.toJson(midle_section_array_unit_name.get(k).getCURRICULUM_VIDEO_ARRAY());
                                    List<String> Video_format = new ArrayList<>();
                                    List<String> formatNames = new ArrayList<>();
                                    System.out.println("THIS MUST PRINT >>>>>>>>>>>>>>>>>>>>>> ppp " + videoJson);
                                    // Removes every square bracket and wraps the rest in an object
                                    // under a fixed key, so a one-element array such as
                                    // [{"hd":"u1"}] becomes {  "wishlist":{"hd":"u1"}} and its
                                    // inner object can be read as a JSONObject.
                                    videoJson = videoJson.replace("[", "");
                                    videoJson = videoJson.replace("]", "");
                                    videoJson = "{  \"" + "wishlist" + "\":" + videoJson + "}";
                                    try {
                                        JSONObject jsonObject = new JSONObject("" + videoJson);
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("wishlist");

                                        // Each key becomes a format name and its string value a
                                        // format value, appended in step, so the example above
                                        // gives formatNames [hd] and Video_format [u1]. If parsing
                                        // fails the exception is swallowed and whatever was added
                                        // so far is still stored below.
                                        Iterator<String> iter = jsonObject1.keys();
                                        while (iter.hasNext()) {
                                            String key = iter.next();
                                            Log.e("Key", key);
                                            System.out.println("THIS IS KEY ::::::::::::::: " + key + "");
                                            String value = jsonObject1.getString(key);
                                            System.out.println("THIS IS VALUE ::::::::::::::: " + value);
                                            Video_format.add(value);
                                            formatNames.add(key);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("THIS IS ERROR ");
                                    }

                                    System.out.println("THIS IS ARRAY NAME ::::: " + midle_section_array_unit_name.get(k).getSUB_CURRICULUM_SECTION_UNIT_NAME());

                                    // Item-level key joins curriculum id, sub-section name and
                                    // item name with no separator, e.g. id 12, sub-section Intro
                                    // and item Part 1 give 12IntroPart 1; a second item with the
                                    // same name in the same sub-section replaces the first entry.
                                    Video_fromat.put(curriculumIds.get(i) + "" + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME() + midle_section_array_unit_name.get(k).getSUB_CURRICULUM_SECTION_UNIT_NAME(), Video_format);
                                    Video_fromat_names.put(curriculumIds.get(i) + "" + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME() + midle_section_array_unit_name.get(k).getSUB_CURRICULUM_SECTION_UNIT_NAME(), formatNames);
                                }
                            }
                        }
                    }

                    // Sub-section key is the curriculum id joined to the sub-section name, e.g.
                    // 12Intro; a second sub-section with the same name under the same curriculum
                    // replaces the earlier lists in every map.
                    video_time_.put(curriculumIds.get(i) + "" + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME(), videoTimes);

                    // when multi dimention array creates then key is main heading key + 1 step heading key
                    _listDataChildName.put(curriculumIds.get(i) + "" + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME(), chldName);
                    System.out.println("ALEX header_sectionmain_array_unit_name.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME() " + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME() + "");
                    for (String key : pdf_video_file.keySet()) {
                        System.out.println("pdf_video_file keyset for pdf and video file @@@@@@ " + pdf_video_file.keySet());
                        System.out.println("pdf_video_file value for pdf and video file @@@@@@ " + pdf_video_file.get(key)+"");
                    }
                    System.out.println("pdf_video_file size is > 0 " + pdf_video_file.size());
                    System.out.println("CURRICULUM_ID.get(j) @@@@@@@@@@@@@@@ " + midle_section_unit_name1.get(j).getSUB_CURRICULUM_ID());

                    currentSubCurriculumId = midle_section_unit_name1.get(j).getSUB_CURRICULUM_ID();
                    // when multi dimention array creates then key is main heading key + 1 step heading key
                    pdf_video_file.put(curriculumIds.get(i) + "" + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME(), file_name);
                    Video_cmplt_status.put(curriculumIds.get(i) + "" + midle_section_unit_name1.get(j).getSUB_CURRICULUM_SECTION_UNIT_NAME(), cmplt_status);


                    Log.d("_listDataChildName", String.valueOf(_listDataChildName));
                }
            }

            System.out.println("MIDDLE ::>>>> " + midle.keySet());
            System.out.println("CHILD ::>>>>> " + _listDataChildName.keySet());
            for (String key : _listDataChildName.keySet()) {
                System.out.println("KEY " + key);
                System.out.println("VALUE " + String.valueOf(_listDataChildName.get(key)));
            }
            for (String key : pdf_video_file.keySet()) {
                System.out.println("KEY  PDF" + key);
                System.out.println("VALUE PDF" + String.valueOf(pdf_video_file.get(key)));
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns the child position itself rather than data; the nested content is built in
        // getChildView instead.
        return  childPosititon;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

         // A new nested list and adapter are built on each call and convertView is ignored, so
         // expansion state inside a nested list is not kept when the row is rebuilt.
         final SecondLevelExpandableListView childList = new SecondLevelExpandableListView(this._context);
        ArrayList<SUB_CURRICULUM_DETAIL_ARRAY> sections = new ArrayList<>();
        System.out.println("CHILD EXXPAND......................");
        System.out.println("_playedVideo before adapter::::::::::::::::::::::  "+GoToCoursesDetailActivity._played_video.toString());
        // The nested adapter gets only this group's sub-sections but the full shared maps, and
        // finds its entries through keys that start with this group's curriculum id.
        sections = curriculums.get(groupPosition).getSUB_CURRICULUM_DETAIL_ARRAY();
        String curriculumID=this.curriculumIds.get(groupPosition);
        String PASS_current_listIndex = curriculumID ;
        String PASS_next_listIndex = this.curriculumIds.get(childPosition) ;

        System.out.println("SAM TO PASS :::  "+currentSubCurriculumId);
        System.out.println("ALEX TO PASS ::: "+curriculumID);
        SecondLevelAdapter secondLevelAdapter = new SecondLevelAdapter(_context, sections, _listDataChildName,
                pdf_video_file, video_time_, courseId, courseName, Video_fromat, Video_fromat_names, sectionTextView,
                progressBar, imageView, Video_cmplt_status, enabledFlag,visibleFlag,PASS_current_listIndex,currentSubCurriculumId);
        childList.setAdapter(secondLevelAdapter);
        System.out.println("_playedVideo after adapter::::::::::::::: "+GoToCoursesDetailActivity._played_video.toString());

        childList.setGroupIndicator(null);
        childList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Starts at -1, meaning nothing in this nested list has been expanded yet; after each
            // expand it holds the group just opened.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the group opened before, so at most one second-level group is open at
                // a time; expanding the same group again skips the collapse.
                if (groupPosition != previousGroup)
                    childList.collapseGroup(previousGroup);
                previousGroup = groupPosition;

            }
        });
        return childList;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section has exactly one child: the nested list that holds all its sub-sections.
        return 1;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return curriculums.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {


        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row on every call without reusing convertView, and passes no parent, so
        // the root layout params from the XML are not applied.
        convertView = infalInflater.inflate(R.layout.row_first, null);
        String sectionName = curriculums.get(groupPosition).getCURRICULUM_SECTION_UNIT_NAME();
        TextView textView = (TextView) convertView.findViewById(R.id.curriculam_main_heder);
        // Header text is the section name, two spaces and the section total in parentheses, e.g.
        // Basics and 4 give Basics  (4).
        textView.setText(sectionName + "  (" + curriculums.get(groupPosition).getTotalSection() + ")");

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, so they identify the same group or child only while
        // the curriculum list keeps its order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
