/*
 * Shows a right-edge dialog for creating or editing a delivery address, including a three-level
 * province/city/district picker. onCreate posts message 1 to the handler, which starts one
 * background thread to parse the area asset into three index-aligned lists. That thread posts
 * message 2 when it is done, and only then does the picker button open the picker. The save button
 * validates the on-screen text and calls Address.create or Address.update on an io thread.
 * resultHandler turns the outcome into a toast, or into a listener call and dismissal. setAddress
 * shows the dialog and fills the observable fields, which the getters expose to the binding, since
 * the dialog is the binding's view model.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.UserEditBinding;
import com.galronor.kezhiphone.module.bean.PickerGroup;
import com.galronor.kezhiphone.ui.user.pickview.OptionsPicker;
import com.galronor.kezhiphone.utils.AssetReader;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Address;

import org.json.JSONArray;

/**
 * Works in two modes that isNewAddress tells apart: a blank form when setAddress gets null, and an
 * edit of an existing Address otherwise.
 */
public class AddressEditDialog extends Dialog {

    /**
     * Chooses between update and create on save, and picks which error text resultHandler shows.
     */
    private final ObservableBoolean        isNewAddress     = new ObservableBoolean(true);
    private       ObservableField<String>  receiver         = new ObservableField<>("");
    private       ObservableField<String>  mobile           = new ObservableField<>("");
    private       ObservableField<String>  country          = new ObservableField<>("");
    private       ObservableField<String>  province         = new ObservableField<>("");
    private       ObservableField<String>  city             = new ObservableField<>("");
    private       ObservableField<String>  district         = new ObservableField<>("");
    private       ObservableField<String>  fullAddress      = new ObservableField<>("");
    private       ObservableField<String>  detailedAddress  = new ObservableField<>("");
    private final ObservableBoolean        isDefault        = new ObservableBoolean(true);
    /**
     * Set to true only by message 2 on the handler's thread; while it is false, the picker button
     * does nothing.
     */
    private       boolean                  provincesLoaded  = false;
    /**
     * Parsed area groups; the picker's first column reads their names.
     */
    private       ArrayList<PickerGroup>   provinces        = new ArrayList<>();
    /**
     * Parallel to provinces: cities.get(i) lists the child names of provinces.get(i).
     */
    private       ArrayList<ArrayList<String>>  cities           = new ArrayList<>();
    /**
     * Parallel to cities: districts.get(i).get(j) lists the tags of child j of province i, or a
     * single "" when that child has none.
     */
    private       ArrayList<ArrayList<ArrayList<String>>>  districts      = new ArrayList<>();
    private BaseActivity    activity;
    /**
     * Non-null once loading has started, so a second message 1 never starts a second parse into
     * the same lists.
     */
    private Thread          loadThread;
    /**
     * Created without an explicit looper, so it handles messages on the thread that built the
     * dialog; the background loader sends message 2 here instead of writing the flag from its own
     * thread.
     */
    private Handler         handler          = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // start parsing the area data in the background, only once
                case 1:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinces();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                // area data is ready, the picker may be opened
                case 2:
                    provincesLoaded = true;
                    break;
            }
        }
    };
    private Address         address;
    private OnSavedListener listener;
    private LinearLayout    pickerContainer;
    private UserEditBinding binding;

    public AddressEditDialog(@NonNull BaseActivity activity) {
        super(activity, galronor.netsdk.R.style.customDialogStyle);
        this.activity = activity;
    }

    /**
     * Handles the value that the save and update pipelines emit. A String is the server's
     * description and is shown as is. Boolean true notifies the listener and then dismisses.
     * Anything else, including false, shows a generic error whose wording depends on the new or
     * edit mode.
     */
    private Consumer<Serializable> resultHandler() {
        return new Consumer<Serializable>() {
            @Override
            public void accept(Serializable serializable) {
                if (serializable != null && serializable instanceof String) {
                    ToastUtil.showShort((String) serializable);
                } else if (serializable instanceof Boolean && (boolean) serializable) {
                    if (listener != null) {
                        listener.onSaved();
                    }
                    dismiss();
                } else {
                    ToastUtil.showShort(isNewAddress.get() ? "新增地址错误" : "修改地址错误");
                }
            }
        };
    }

    /**
     * Wires the close, save, area-picker and default-toggle controls. It runs from onCreate, after
     * the binding exists.
     */
    private void bindListeners() {
        binding.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.bottomActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the views' current text, not from the observable fields.
                // Each required value is checked in turn, and the first empty one stops the save
                // with its own toast.
                String receiver = binding.thirdInput.getText().toString();
                String mobile = binding.secondInput.getText().toString();
                String province = binding.bottomText.getText().toString();
                String city = binding.leftText.getText().toString();
                String district = binding.rightText.getText().toString();
                String detailedAddress = binding.firstInput.getText().toString();
                if (TextUtils.isEmpty(receiver)) {
                    ToastUtil.showShort("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请填写收货人手机");
                    return;
                }
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                    ToastUtil.showShort("请填写所在地区");
                    return;
                }
                if (TextUtils.isEmpty(detailedAddress)) {
                    ToastUtil.showShort("请填写详细街道地址");
                    return;
                }
                // Takes the update path only when an address was given and the dialog is in edit
                // mode; otherwise it creates a new address even if address is set.
                if (address != null && !isNewAddress.get()) {
                    updateAddress(address.getId(),
                            "中国",
                            province,
                            city,
                            district,
                            detailedAddress,
                            isDefault.get(),
                            mobile,
                            mobile,
                            receiver,
                            "");
                } else {
                    saveNewAddress(
                            "中国",
                            province,
                            city,
                            district,
                            detailedAddress,
                            isDefault.get(),
                            mobile,
                            mobile,
                            receiver,
                            "");
                }
            }
        });

        binding.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before background parsing has finished are ignored silently.
                if (provincesLoaded) {
                    showPicker();
                }
            }
        });

        binding.middleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared isDefault flag; the same value is sent as the default flag on
                // the next save.
                isDefault.set(!isDefault.get());
            }
        });
    }

    /**
     * Runs on the background thread. It reads the asset, parses it, then flattens each group's
     * children into the cities and districts lists. For example, a province whose two children
     * have tags [a, b] and none gives cities [c1, c2] and districts [[a, b], [""]]. The ""
     * placeholder keeps index 0 valid in the third picker column. Message 2 is sent even when
     * parsing produced an empty list.
     */
    private void loadProvinces() {
        String json = new AssetReader().readAssetFile(activity, "province.json");

        provinces = parseProvinces(json);

        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> tempProvinceArray = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceChildList = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getChildren().size(); j++) {
                tempProvinceArray.add(provinces.get(i).getChildren().get(j).getName());
                ArrayList<String> childList = new ArrayList<>();
                // A null or empty tag list gets a single "" placeholder rather than an empty list.
                if (provinces.get(i).getChildren().get(j).getTags() == null ||
                    provinces.get(i).getChildren().get(j).getTags().size() == 0) {
                    childList.add("");
                } else {
                    for (int k = 0; k < provinces.get(i).getChildren().get(j).getTags().size(); k++) {
                        childList.add(provinces.get(i).getChildren().get(j).getTags().get(k));
                    }
                }
                provinceChildList.add(childList);
            }
            cities.add(tempProvinceArray);
            districts.add(provinceChildList);
        }
        handler.sendEmptyMessage(2);
        LogUtil.d("province", "json包解析成功");
    }

    /**
     * Calls Address.create off the main thread and maps its response to the value that
     * resultHandler expects. That value is true on success, the server's non-empty description on
     * a failure that has one, and false for a null response or a failure without a description.
     */
    private void saveNewAddress(final String country,
                                final String province,
                                final String city,
                                final String district,
                                final String detailedAddress,
                                final boolean isDefault,
                                final String mobile,
                                final String fullAddress,
                                final String receiver,
                                final String email) {
        // just(0) only triggers the chain: the 0 is ignored, and map performs the blocking network
        // call on the io scheduler. The result is delivered on the main thread, tied to the
        // activity's lifecycle through bindToLifecycle.
        Observable.just(0).map(new Function<Integer, Serializable>() {
            @Override
            public Serializable apply(Integer integer) throws Exception {
                BaseResponse<Integer> response = Address.create(activity,
                        detailedAddress,
                        receiver,
                        mobile,
                        country,
                        province,
                        city,
                        district,
                        "",
                        fullAddress,
                        String.valueOf(isDefault),
                        null);
                if (response != null) {
                    if (response.isSuccess()) {
                        return true;
                    } else if (!TextUtils.isEmpty(response.getDescription())) {
                        return response.getDescription();
                    }
                }
                return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(activity.<Serializable>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler());
    }

    /**
     * Works the same way as saveNewAddress, but calls Address.update with the id of the address
     * being edited. The response is mapped in the same way: true, the description, or false.
     */
    private void updateAddress(final long id,
                               final String country,
                               final String province,
                               final String city,
                               final String district,
                               final String detailedAddress,
                               final boolean isDefault,
                               final String mobile,
                               final String fullAddress,
                               final String receiver,
                               final String email) {
        Observable.just(0).map(new Function<Integer, Serializable>() {
            @Override
            public Serializable apply(Integer integer) throws Exception {
                BaseResponse response = Address.update(activity,
                        detailedAddress,
                        receiver,
                        mobile,
                        country,
                        province,
                        city,
                        district,
                        "",
                        fullAddress,
                        String.valueOf(isDefault),
                        id,
                        null);
                if (response != null) {
                    if (response.isSuccess()) {
                        return true;
                    } else if (!TextUtils.isEmpty(response.getDescription())) {
                        return response.getDescription();
                    }
                }
                return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(activity.<Serializable>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler());
    }

    /**
     * Builds the picker each time it is opened and draws it inside pickerContainer. The three
     * selected indexes from the picker index straight into provinces, cities and districts. This
     * relies on those lists being index-aligned, and on every city having at least one district
     * entry.
     */
    private void showPicker() {
        OptionsPicker.OptionsPickerBuilder builder = new OptionsPicker.OptionsPickerBuilder(activity, new OptionsPicker.OnSelectListener() {
            @Override
            public void onSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province.set(provinces.get(options1).getPickerViewText());
                city.set(cities.get(options1).get(options2));
                district.set(districts.get(options1).get(options2).get(options3));
            }
        });
        builder.setOutSideCancelable(true);
        builder.setTitleText("所在地区");
        builder.setLineSpacing(2f);
        builder.setContentTextSize(15);
        builder.setDecorView(pickerContainer);

        OptionsPicker pickerView = builder.build();
        pickerView.setPicker(provinces, cities, districts);
        pickerView.show();
    }

    public ObservableField<String> getProvince() {
        return province;
    }

    public ObservableField<String> getReceiver() {
        return receiver;
    }

    /**
     * Turns each element of the JSON array into a PickerGroup with Gson. On any exception it logs,
     * sends message 3 and returns the groups parsed so far. Malformed or empty input therefore
     * gives a partial or empty list, never null.
     */
    public ArrayList<PickerGroup> parseProvinces(String json) {
        ArrayList<PickerGroup> provinceList = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json); //把string转换为json对象
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                PickerGroup provinceBean = gson.fromJson(data.optJSONObject(i).toString(), PickerGroup.class);
                provinceList.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinceList;
    }

    public void setListener(OnSavedListener listener) {
        this.listener = listener;
    }

    /**
     * Calls show() first, because Dialog.show() runs onCreate on the first call, so the binding
     * exists before the fields and inputs are reset. A null address clears every field, sets
     * isDefault to true and blanks the three text inputs directly. A non-null address copies its
     * values in. fullAddress joins province, city and district, treating empty parts as absent:
     * for example "A", null and "C" give "AC". The keyboard is closed in both cases.
     */
    public void setAddress(Address address) {
        show();
        this.address = address;
        if (address == null) {
            isNewAddress.set(true);
            receiver.set("");
            mobile.set("");
            country.set("");
            province.set("");
            city.set("");
            district.set("");
            detailedAddress.set("");
            fullAddress.set("");
            isDefault.set(true);
            if (binding != null) {
                binding.thirdInput.setText(null);
                binding.secondInput.setText(null);
                binding.firstInput.setText(null);
            }
        } else {
            isNewAddress.set(false);
            receiver.set(address.getReciver());
            mobile.set(address.getMobilePhone());
            country.set(address.getCountry());
            province.set(address.getProvince());
            city.set(address.getCity());
            district.set(address.getDistrict());
            detailedAddress.set(address.getDetailedAddress());
            isDefault.set(address.getIsDefault());
            String fullAddress = ((TextUtils.isEmpty(address.getProvince()) ? "" : address.getProvince()) +
                                  (TextUtils.isEmpty(address.getCity()) ? "" : address.getCity()) +
                                  (TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict()));
            this.fullAddress.set(fullAddress);
        }
        if (binding != null) {
            EditText edit = binding.thirdInput;
            if (edit != null) {
                KeyboardUtil.closeKeyboard(edit, activity);
            }
        }
    }

    /**
     * Closes the soft keyboard after the dialog goes, when the binding and its input exist.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (binding != null) {
            EditText edit = binding.thirdInput;
            if (edit != null) {
                KeyboardUtil.closeKeyboard(edit, activity);
            }
        }
    }

    /**
     * Inflates and binds the layout with this dialog as the view model. It then sizes the window
     * to 450dp wide and full height, anchored to the end edge; any exception while sizing the
     * window is swallowed. The picker is drawn into inputContainer. Finally it posts message 1 to
     * start loading the area data, and wires the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit_address, null, false);
        binding.setViewModel(this);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = PxDpUtils.dp2px(activity, 450f);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.END);
            window.setAttributes(params);
        } catch (Exception e) {
        }
        pickerContainer = binding.inputContainer;

        handler.sendEmptyMessage(1);
        bindListeners();
    }

    public ObservableField<String> getCity() {
        return city;
    }

    public ObservableField<String> getDetailedAddress() {
        return detailedAddress;
    }

    public ObservableField<String> getDistrict() {
        return district;
    }

    public ObservableBoolean getIsDefault() {
        return isDefault;
    }

    public ObservableField<String> getMobile() {
        return mobile;
    }

    /**
     * Called only when a create or update reports success, just before the dialog dismisses
     * itself.
     */
    public interface OnSavedListener {
        void onSaved();
    }
}
