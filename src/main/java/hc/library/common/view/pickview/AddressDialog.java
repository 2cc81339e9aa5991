/*
 * Builds a three-wheel picker dialog, either for a province, city and district address (type 0) or
 * for dates from a year, month and day tree (any other type; type 1 hides the day wheel). Callers
 * supply data with setCityData or setTimeData, may compute default indexes from a dash-separated
 * string, then call intView to build the wheels, attach button listeners, apply positions with
 * setSelection and show the dialog. The wheels are joined, so a change in one reloads the lists
 * below it from maps built in intView. getData reads the chosen names back as a dash-joined
 * string.
 */
package hc.library.common.view.pickview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import hc.library.R;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressDialog {
    Context context;
    AlertDialog dialog;
    View view;
    private TextView negative;
    private TextView positive;
    private TextView dialogTitle;
    private WheelView mainWheelView;
    private WheelView subWheelView;
    private WheelView childWheelView;
    /**
     * Names for the first wheel, built once by createMainDatas and reused on later calls.
     */
    private ArrayList<String> main_data;
    /**
     * Maps each first-wheel name to its second-level list; the main wheel reads it when its
     * selection changes.
     */
    private HashMap<String, List<String>> subMap;
    private HashMap<String, List<String>> childMap;
    /**
     * City data kept parallel by index: province i has cities options2Items.get(i), and city j of
     * that province has districts options3Items.get(i).get(j).
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * 0 selects the city data and any other value selects the time data; 1 also hides the third
     * wheel and cuts getData to two parts.
     */
    int type = -1;
    /**
     * Default indexes found by getCitySelection or getDateSelection; they are applied to the
     * wheels only when passed to setSelection.
     */
    int mainSelection;
    int subSelection;
    int childSelection;
    /**
     * Month names and day lists per year, filled from timeList by createMainDatas at the same
     * indexes as main_data.
     */
    private ArrayList<ArrayList<String>> mouth;
    private ArrayList<ArrayList<ArrayList<String>>> day;
    /**
     * Year nodes whose items are months, whose items in turn are days.
     */
    private  ArrayList<Data> timeList;

    /**
     * @param mtype    --0-城市  1,-时间 2出生日期
     */
    public AddressDialog(Context mcontext, int mtype) {
        // Only creates the empty dialog; the views are built later by intView.
        context = mcontext;
        dialog = new AlertDialog.Builder(context).create();
        this.type = mtype;

    }




    /**
     * Maps each second-level name to its third-level list. Keys are the parent's index, "-" and
     * the name, so equal names under different parents keep their own lists. For example, month
     * 02 under the first year is "0-02".
     */
    private HashMap<String, List<String>> createChildDatas() {
        childMap = new HashMap<>();
        if (type == 0) {
            for (int i = 0; i < options2Items.size(); i++) {
                for (int j = 0; j < options2Items.get(i).size(); j++) {
                    childMap.put(i + "-" + options2Items.get(i).get(j), options3Items.get(i).get(j));
                }
            }
        } else {
            for (int i = 0; i < mouth.size(); i++) {
                for (int j = 0; j < mouth.get(i).size(); j++) {
                    childMap.put(i + "-" + mouth.get(i).get(j), day.get(i).get(j));
                }
            }
        }

        return childMap;
    }


    /**
     * Builds the first-wheel names once; while main_data is non-null, later calls return it
     * unchanged. For time data it also flattens the tree: for a year "2020" with months "01" and
     * "02", main_data gets "2020", mouth gets ["01","02"] and day gets the two day lists. A null
     * timeList leaves all three empty.
     */
    private List<String> createMainDatas() {
        if (main_data == null) {
            main_data = new ArrayList<>();
            if (type == 0) {
                for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                    String proPickerViewText = options1Items.get(i).getName();//省份名字
                    main_data.add(proPickerViewText);
                }
            } else {
                mouth = new ArrayList<>();
                day = new ArrayList<>();
                if(timeList!=null){
                    for (int k = 0; k < timeList.size(); k++) {
                        Data year = timeList.get(k);
                        main_data.add(year.data);
                        ArrayList<String> mouth_data = new ArrayList<>();
                        ArrayList<ArrayList<String>> day_data = new ArrayList<>();
                        for (int i = 0; i < year.items.size(); i++) {//遍历多少月
                            Data mouth = year.items.get(i);
                            mouth_data.add(mouth.data);
                            ArrayList<String> day_dd = new ArrayList<>();
                            for (int j = 0; j < mouth.items.size(); j++) {
                                day_dd.add(mouth.items.get(j).data);
                            }
                            day_data.add(day_dd);
                        }
                        day.add(day_data);
                        this.mouth.add(mouth_data);
                    }
                }

            }
        }
        return main_data;
    }

    /**
     * Keyed by first-wheel name, so two entries with the same name keep only the later list. It
     * reads main_data and, for time data, mouth, so createMainDatas must run first.
     */
    private HashMap<String, List<String>> createSubDatas() {
        subMap = new HashMap<>();
        if (type == 0) {
            for (int i = 0; i < main_data.size(); i++) {
                subMap.put(main_data.get(i), options2Items.get(i));
            }
        } else {
            for (int i = 0; i < main_data.size(); i++) {
                subMap.put(main_data.get(i), mouth.get(i));
            }
        }

        return subMap;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 10 dp at density 1.75 is 17.5,
     * plus 0.5 gives 18.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public int getChildSelection() {
        return childSelection;
    }


    /**
     * Expects "province-city-district" and matches each part by name within the previous level's
     * match. With fewer than three parts nothing changes. If a province or city is not found, the
     * lists below it stay empty and the later indexes keep their old values. For "A-B-C" with A at
     * index 2, B at 0 and C at 4, the selections become 2, 0 and 4.
     */
    public void getCitySelection(String defaults) {
        String[] detults = new String[]{};
        if (!StringUtils.isEmpty(defaults)) {
            detults = defaults.split("-");//拆分详细地址
        }

        String provinceDefult = "";
        String cityDefult = "";
        String areaDefult = "";

        if (detults != null && detults.length >= 3) {
            provinceDefult = detults[0];
            cityDefult = detults[1];
            areaDefult = detults[2];

            ArrayList<String> citylist = new ArrayList<>();
            ArrayList<ArrayList<String>> Provice_AreaList = new ArrayList<ArrayList<String>>();
            ArrayList<String> AreaList = new ArrayList<>();

            //判断哪个省当前位置
            for (int i = 0; i < options1Items.size(); i++) {
                if (provinceDefult.equals(options1Items.get(i).getName())) {
                    setMainSelection(i);
                    citylist = options2Items.get(i);//城市
                    Provice_AreaList = options3Items.get(i);//地址['',''....]
                    break;
                }
            }

            //判断哪个城市对应的地址[]
            for (int j = 0; j < citylist.size(); j++) {
                if (cityDefult.equals(citylist.get(j))) {
                    setSubSelection(j);
                    AreaList = Provice_AreaList.get(j);//地址['',''....]
                    break;
                }
            }

            //判断哪个地址当前位置
            for (int k = 0; k < AreaList.size(); k++) {
                if (areaDefult.equals(AreaList.get(k))) {
                    setChildSelection(k);
                    break;
                }
            }
        }
    }

    /**
     * Needs the wheels built by intView. Type 1 returns only two parts, such as "2020-09", to
     * match its hidden third wheel.
     */
    public String getData() {
        String main = (String) mainWheelView.getSelectionItem();
        String sub = (String) subWheelView.getSelectionItem();
        String child = (String) childWheelView.getSelectionItem();
        if (type == 0) {
            return main + "-" + sub + "-" + child;
        } else if (type == 1) {
            return main + "-" + sub;
        } else {
            return main + "-" + sub + "-" + child;
        }

    }


    /**
     * Takes up to three dash-separated parts and looks each one up by name within the previous
     * level's match, like getCitySelection. Missing parts stay empty strings, and timeList must
     * already be set through setTimeData. A year or month that is not found leaves the lists below
     * it empty, so the later indexes keep their old values.
     */
    public void getDateSelection(String defaults) {
        String[] detults = new String[]{};
        if (!StringUtils.isEmpty(defaults)) {
            detults = defaults.split("-");//拆分
        }
        if (detults != null) {
            String mainData = "";//主要的滚轮默认位置
            String subData = "";//子滚轮的默认
            String childData = "";//月中的日子
            for (int i = 0; i < detults.length; i++) {
                if (i == 0) {
                    mainData = detults[0];//主滚轮默认第几个
                } else if (i == 1) {
                    subData = detults[1];
                } else if (i == 2) {
                    childData = detults[2];
                }
            }


            //判断哪个年份当前位置
            List<Data> sublist = new ArrayList<>();
            List<Data> childlist = new ArrayList<>();
            for (int i = 0; i < timeList.size(); i++) {
                Data year_data = timeList.get(i);
                if (mainData.equals(year_data.data)) {
                    setMainSelection(i);
                    sublist = year_data.items;//获取所有的月集合
                    break;
                }
            }

            //判断月份当前位置
            for (int i = 0; i < sublist.size(); i++) {
                Data mouth_data = sublist.get(i);
                if (subData.equals(mouth_data.data)) {
                    setSubSelection(i);
                    childlist = mouth_data.items;
                    break;
                }
            }

            //判断哪个日子的当前位置
            for (int i = 0; i < childlist.size(); i++) {
                Data day_data = childlist.get(i);
                if (childData.equals(day_data.data)) {
                    setChildSelection(i);
                    break;
                }
            }

        }

    }

    public int getMainSelection() {
        return mainSelection;
    }

    public int getSubSelection() {
        return subSelection;
    }

    /**
     * Must run after the type and the city or time data are set, and before the button listener
     * setters, setSelection, getData or show touch the views. The create methods run in the order
     * main, sub, child because each one reads what the one before it built.
     */
    public void intView() {
        view = LayoutInflater.from(context).inflate(R.layout.adressdialog, null);
        negative = (TextView) view.findViewById(R.id.negative);
        positive = (TextView) view.findViewById(R.id.positive);
        dialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
        if (type == 0) {
            dialogTitle.setText("选择居住地");
        } else if (type == 1) {
            dialogTitle.setText("选择入校时间");
        } else if (type == 2) {
            dialogTitle.setText("选择出生日期");
        }
        mainWheelView = (WheelView) view.findViewById(R.id.main_wheelview);
        mainWheelView.setWheelAdapter(new MyWheelAdapter(context));
        mainWheelView.setSkin(WheelView.Skin.Holo);
        mainWheelView.setWheelData(createMainDatas());
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 14;
        style.textSize = 14;
        style.selectedTextColor = 0xffed5b0b;
        mainWheelView.setStyle(style);
        mainWheelView.setWheelSize(5);
        subWheelView = (WheelView) view.findViewById(R.id.sub_wheelview);
        subWheelView.setWheelAdapter(new MyWheelAdapter(context));
        subWheelView.setSkin(WheelView.Skin.Holo);
        // The initial second-level list comes from the main wheel's current selection.
        subWheelView.setWheelData(createSubDatas().get(main_data.get(mainWheelView.getSelection())));
        subWheelView.setStyle(style);
        // Once joined, a change of the main wheel reloads the sub wheel from subMap using the
        // selected first-level name.
        mainWheelView.join(subWheelView);
        mainWheelView.joinDatas(subMap);
        subWheelView.setWheelSize(5);
        childWheelView = (WheelView) view.findViewById(R.id.child_wheelview);
        childWheelView.setWheelAdapter(new MyWheelAdapter(context));
        childWheelView.setSkin(WheelView.Skin.Holo);
        // The child list is looked up by the main wheel's index and the selected sub name. It is
        // null when no sub entry exists.
        childWheelView.setWheelData(createChildDatas().get(mainWheelView.getSelection() + "-" + subMap.get(main_data.get(mainWheelView.getSelection())).get(subWheelView.getSelection())));
        childWheelView.setStyle(style);
        subWheelView.join(childWheelView);
        childWheelView.setWheelSize(5);
        // The wheel looks up the sub name alone, so the main wheel's index is put in front of it.
        subWheelView.joinDatas(new HashMap<String, List<String>>(childMap) {
            @Override
            public List<String> get(Object key) {
                return super.get(mainWheelView.getSelection() + "-" + key);
            }
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        // Type 1 hides the day wheel; it still holds data, but getData does not use it.
        if (type == 1) {
            childWheelView.setVisibility(View.GONE);
        } else {
            childWheelView.setVisibility(View.VISIBLE);
        }
    }

    public void myClose() {
        if (dialog.isShowing())
            dialog.dismiss();
    }


    public void setChildSelection(int childSelection) {
        this.childSelection = childSelection;
    }

    public void setCityData(ArrayList<JsonBean> o1, ArrayList<ArrayList<String>> o2, ArrayList<ArrayList<ArrayList<String>>> o3) {
        this.options1Items = o1;
        this.options2Items = o2;
        this.options3Items = o3;
    }

    public void setMainSelection(int mainSelection) {
        this.mainSelection = mainSelection;
    }

    /**
     * Both button setters need intView to have run first, because the text views are created
     * there.
     */
    public void setNegativeListener(View.OnClickListener onNegativeClickListener) {
        negative.setOnClickListener(onNegativeClickListener);
    }

    public void setPositiveListener(View.OnClickListener onPositiveClickListener) {
        positive.setOnClickListener(onPositiveClickListener);
    }

    /**
     * Only positive positions are applied; 0 or less leaves that wheel untouched. The indexes
     * stored by getCitySelection or getDateSelection can be passed here through their getters.
     */
    public void setSelection(int mainpostion, int subposition, int chilposition) {
        if (mainpostion > 0) {
            mainWheelView.setSelection(mainpostion);
        }
        if (subposition > 0) {
            subWheelView.setSelection(subposition);
        }

        if (chilposition > 0) {
            childWheelView.setSelection(chilposition);
        }

    }


    public void setSubSelection(int subSelection) {
        this.subSelection = subSelection;
    }

    /**
     * Must be called before intView for any type other than 0, and before getDateSelection.
     */
    public void setTimeData (ArrayList<Data> data) {
        this.timeList = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Calling this while the dialog is already visible does nothing, including the resize.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 300 by 330 dp, converted to pixels once by this class's dp2px. At density 2.0 the
            // width is 600 pixels.
            lp.width = dp2px(context, 300.0F);
            lp.height = dp2px(context, 330.0F);
            window.setAttributes(lp);
        }
    }
}
