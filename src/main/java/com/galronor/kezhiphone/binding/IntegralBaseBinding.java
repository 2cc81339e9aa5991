/*
 * Declares the eighty view references and the presenter variable for the points-task page. The
 * binding logic lives in a subclass that maps the layout, passes every view to the protected
 * constructor in a fixed order and implements setPresenter. After a ReadingTaskPresenter is set,
 * the subclass's executeBindings reads mIntegralInfo and writes to just nineteen of these views:
 * the visibility of loadedText1 to loadedText16 and the text of hourTextView, pointsTextView and
 * expireTextView. Those nineteen sit in binding slots 1 to 19, found by their binding tags. The
 * remaining views come from the id map in slots 20 to 80, and the binding leaves them as inflated.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Points-task page (fragment_integraltask_layout): the daily and reading tasks with their
 * progress bars, bound to a ReadingTaskPresenter.
 */
public abstract class IntegralBaseBinding extends ViewDataBinding {
    /**
     * Taken from slot 79 of the bindings array. Like every view outside slots 1 to 19, it is never
     * written by the binding, so its text and visibility stay as the layout sets them.
     */
    @NonNull
    public final android.widget.TextView addOne;
    /**
     * Slot 3. Every loadedText view shares one visibility value computed from the presenter's
     * getTaskIncomplete observable. It is VISIBLE when that observable holds true, and GONE when
     * it holds false, when it is null or when no presenter is set. All sixteen are updated
     * together whenever dirty bit 0x1, 0x10 or 0x20 is set.
     */
    @NonNull
    public final android.widget.TextView loadedText2;
    @NonNull
    public final android.widget.TextView allRead;
    @NonNull
    public final android.widget.TextView loadedText14;
    @NonNull
    public final android.widget.TextView loadedText15;
    /**
     * Slot 14. Its text is a fixed prefix followed by the value of getTotalScore3. The text is
     * recomputed when that observable (slot 3, bit 0x8) changes or the presenter is replaced. A
     * null value or a missing presenter shows the prefix followed by the word null.
     */
    @NonNull
    public final android.widget.TextView expireTextView;
    @NonNull
    public final android.widget.TextView loadedText11;
    /**
     * Slot 18. Its text is the getTotalReadTime2 value followed by the same suffix hourTextView
     * uses, watched in observable slot 2 with dirty bit 0x4. For example, a value of 30 displays
     * as 30 directly followed by the suffix.
     */
    @NonNull
    public final android.widget.TextView pointsTextView;
    @NonNull
    public final android.widget.TextView loadedText13;
    @NonNull
    public final android.widget.TextView dailyTask;
    @NonNull
    public final android.widget.TextView userInfoTaskView;
    @NonNull
    public final android.widget.TextView loadedText9;
    @NonNull
    public final android.widget.TextView readDurationTaskView;
    @NonNull
    public final android.widget.TextView readHotTaskView;
    @NonNull
    public final android.widget.TextView readPlanTaskView;
    /**
     * Seven TaskView fields have no data attached by the binding and receive no text from it:
     * checkIn (slot 28), userInfo (33), readPlan (44), readHot (55), readDuration (66), exchange
     * (75) and identification (77).
     */
    @NonNull
    public final android.widget.TextView exchangeTaskView;
    @NonNull
    public final android.widget.TextView checkInTaskView;
    @NonNull
    public final android.widget.ImageView integralRuleView;
    @NonNull
    public final android.widget.TextView loadedText7;
    @NonNull
    public final android.widget.TextView loadedText8;
    @NonNull
    public final android.widget.TextView loadedText6;
    @NonNull
    public final android.widget.TextView loadedText4;
    @NonNull
    public final android.widget.TextView loadedText5;
    /**
     * Slot 20, the first entry in the subclass's id map. The map assigns ids to slots 20 to 80 in
     * its own order, not in this field order.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout integralDetailLayout;
    /**
     * Slot 1. Its text is the getTodayReadTime2 value plus a fixed suffix, watched in observable
     * slot 1 with dirty bit 0x2, so an hour-text change updates this view alone. A null value
     * shows the word null before the suffix.
     */
    @NonNull
    public final android.widget.TextView hourTextView;
    @NonNull
    public final android.widget.ImageView leftLine;
    @NonNull
    public final android.widget.TextView loadedText10;
    @NonNull
    public final android.widget.TextView loadedText16;
    @NonNull
    public final android.widget.TextView line3;
    @NonNull
    public final android.widget.TextView line4;
    @NonNull
    public final android.widget.TextView line5;
    @NonNull
    public final android.widget.TextView line6;
    @NonNull
    public final android.widget.TextView line7;
    @NonNull
    public final android.widget.TextView identificationTaskView;
    @NonNull
    public final android.widget.TextView loadedText3;
    @NonNull
    public final android.widget.TextView makeIntegralTitle;
    @NonNull
    public final android.widget.TextView noTop;
    @NonNull
    public final android.widget.TextView oneHourTask;
    /**
     * The readHot, readDuration and readPlan groups each hold a bar, a background, an image and a
     * text view, in slots 47 to 50, 58 to 61 and 36 to 39. executeBindings never touches any of
     * them, so the binding never changes what they show.
     */
    @NonNull
    public final android.widget.LinearLayout readHotProgressBar;
    @NonNull
    public final android.widget.ImageView readHalfProgressIma;
    @NonNull
    public final android.widget.RelativeLayout readHotProgressBg;
    @NonNull
    public final android.widget.TextView readHotProgressText;
    @NonNull
    public final android.widget.TextView readHalfTask;
    /**
     * Slot 2. Together with loadedText2 to loadedText16 it fills slots 2 to 19, except 14 and 18,
     * which hold expireTextView and pointsTextView.
     */
    @NonNull
    public final android.widget.TextView loadedText1;
    @NonNull
    public final android.widget.TextView readOneHourExperience;
    @NonNull
    public final android.widget.TextView readOneHourExperienceCount;
    @NonNull
    public final android.widget.TextView readOneHourIntegral;
    @NonNull
    public final android.widget.TextView readOneHourIntegralCount;
    @NonNull
    public final android.widget.LinearLayout readDurationProgressBar;
    @NonNull
    public final android.widget.ImageView readOneHourProgressIma;
    @NonNull
    public final android.widget.RelativeLayout readDurationProgressBg;
    @NonNull
    public final android.widget.TextView readDurationProgressText;
    @NonNull
    public final android.widget.LinearLayout readPlanProgressBar;
    @NonNull
    public final android.widget.ImageView readTenMinuteProgressIma;
    @NonNull
    public final android.widget.TextView readPlanProgressText;
    @NonNull
    public final android.widget.TextView readTenMinuteTask;
    @NonNull
    public final android.widget.RelativeLayout readPlanProgressBg;
    @NonNull
    public final android.widget.ImageView rightLine;
    @NonNull
    public final android.widget.TextView shareDescribe;
    @NonNull
    public final android.widget.TextView shareLogin;
    @NonNull
    public final android.widget.TextView shareLoginDescribe;
    @NonNull
    public final android.widget.TextView shareLoginExperience;
    @NonNull
    public final android.widget.TextView shareLoginExperienceCount;
    @NonNull
    public final android.widget.TextView shareLoginIntegral;
    @NonNull
    public final android.widget.TextView shareLoginIntegralCount;
    @NonNull
    public final android.widget.TextView superTask;
    @NonNull
    public final android.widget.TextView taskDescribe;
    @NonNull
    public final android.widget.TextView taskDescribe1;
    @NonNull
    public final android.widget.TextView taskDescribe2;
    @NonNull
    public final android.widget.TextView taskDescribe3;
    @NonNull
    public final android.widget.TextView taskHalfDescribe;
    @NonNull
    public final android.widget.TextView taskHalfDescribe1;
    @NonNull
    public final android.widget.TextView taskHalfDescribe2;
    @NonNull
    public final android.widget.TextView taskHalfDescribe3;
    @NonNull
    public final android.widget.TextView taskTenDescribe;
    @NonNull
    public final android.widget.TextView taskTenDescribe1;
    @NonNull
    public final android.widget.TextView taskTenDescribe2;
    @NonNull
    public final android.widget.TextView taskTenDescribe3;
    @NonNull
    public final android.widget.TextView todayRead;
    @NonNull
    public final android.widget.TextView loadedText12;
    /**
     * Null until setPresenter runs. The subclass stores the presenter here before flagging a
     * rebind, and executeBindings copies it into a local once per pass. A presenter swapped during
     * a pass is therefore picked up on the following pass.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.integral.viewmodel.ReadingTaskPresenter mIntegralInfo;

    /**
     * Every argument is stored into the field of the same name. The subclass must cast each
     * bindings slot to the matching parameter type, for example slot 20 to ConstraintLayout for
     * integralDetailLayout. _localFieldCount is 4 in the subclass, one slot each for the loaded
     * flag and the hourText, pointsText and expireText observables.
     */
    protected IntegralBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addOne
        , android.widget.TextView loadedText2
        , android.widget.TextView allRead
        , android.widget.TextView loadedText14
        , android.widget.TextView loadedText15
        , android.widget.TextView expireTextView
        , android.widget.TextView loadedText11
        , android.widget.TextView pointsTextView
        , android.widget.TextView loadedText13
        , android.widget.TextView dailyTask
        , android.widget.TextView userInfoTaskView
        , android.widget.TextView loadedText9
        , android.widget.TextView readDurationTaskView
        , android.widget.TextView readHotTaskView
        , android.widget.TextView readPlanTaskView
        , android.widget.TextView exchangeTaskView
        , android.widget.TextView checkInTaskView
        , android.widget.ImageView integralRuleView
        , android.widget.TextView loadedText7
        , android.widget.TextView loadedText8
        , android.widget.TextView loadedText6
        , android.widget.TextView loadedText4
        , android.widget.TextView loadedText5
        , android.support.constraint.ConstraintLayout integralDetailLayout
        , android.widget.TextView hourTextView
        , android.widget.ImageView leftLine
        , android.widget.TextView loadedText10
        , android.widget.TextView loadedText16
        , android.widget.TextView line3
        , android.widget.TextView line4
        , android.widget.TextView line5
        , android.widget.TextView line6
        , android.widget.TextView line7
        , android.widget.TextView identificationTaskView
        , android.widget.TextView loadedText3
        , android.widget.TextView makeIntegralTitle
        , android.widget.TextView noTop
        , android.widget.TextView oneHourTask
        , android.widget.LinearLayout readHotProgressBar
        , android.widget.ImageView readHalfProgressIma
        , android.widget.RelativeLayout readHotProgressBg
        , android.widget.TextView readHotProgressText
        , android.widget.TextView readHalfTask
        , android.widget.TextView loadedText1
        , android.widget.TextView readOneHourExperience
        , android.widget.TextView readOneHourExperienceCount
        , android.widget.TextView readOneHourIntegral
        , android.widget.TextView readOneHourIntegralCount
        , android.widget.LinearLayout readDurationProgressBar
        , android.widget.ImageView readOneHourProgressIma
        , android.widget.RelativeLayout readDurationProgressBg
        , android.widget.TextView readDurationProgressText
        , android.widget.LinearLayout readPlanProgressBar
        , android.widget.ImageView readTenMinuteProgressIma
        , android.widget.TextView readPlanProgressText
        , android.widget.TextView readTenMinuteTask
        , android.widget.RelativeLayout readPlanProgressBg
        , android.widget.ImageView rightLine
        , android.widget.TextView shareDescribe
        , android.widget.TextView shareLogin
        , android.widget.TextView shareLoginDescribe
        , android.widget.TextView shareLoginExperience
        , android.widget.TextView shareLoginExperienceCount
        , android.widget.TextView shareLoginIntegral
        , android.widget.TextView shareLoginIntegralCount
        , android.widget.TextView superTask
        , android.widget.TextView taskDescribe
        , android.widget.TextView taskDescribe1
        , android.widget.TextView taskDescribe2
        , android.widget.TextView taskDescribe3
        , android.widget.TextView taskHalfDescribe
        , android.widget.TextView taskHalfDescribe1
        , android.widget.TextView taskHalfDescribe2
        , android.widget.TextView taskHalfDescribe3
        , android.widget.TextView taskTenDescribe
        , android.widget.TextView taskTenDescribe1
        , android.widget.TextView taskTenDescribe2
        , android.widget.TextView taskTenDescribe3
        , android.widget.TextView todayRead
        , android.widget.TextView loadedText12
    ) {
        // The slot count goes to the base class before anything else. updateRegistration in the
        // subclass works only with slots below this count, so watching more observables means
        // raising the count too.
        super(_bindingComponent, _root, _localFieldCount);
        this.addOne = addOne;
        this.loadedText2 = loadedText2;
        this.allRead = allRead;
        this.loadedText14 = loadedText14;
        this.loadedText15 = loadedText15;
        this.expireTextView = expireTextView;
        this.loadedText11 = loadedText11;
        this.pointsTextView = pointsTextView;
        this.loadedText13 = loadedText13;
        this.dailyTask = dailyTask;
        this.userInfoTaskView = userInfoTaskView;
        this.loadedText9 = loadedText9;
        this.readDurationTaskView = readDurationTaskView;
        this.readHotTaskView = readHotTaskView;
        this.readPlanTaskView = readPlanTaskView;
        this.exchangeTaskView = exchangeTaskView;
        this.checkInTaskView = checkInTaskView;
        this.integralRuleView = integralRuleView;
        this.loadedText7 = loadedText7;
        this.loadedText8 = loadedText8;
        this.loadedText6 = loadedText6;
        this.loadedText4 = loadedText4;
        this.loadedText5 = loadedText5;
        this.integralDetailLayout = integralDetailLayout;
        this.hourTextView = hourTextView;
        this.leftLine = leftLine;
        this.loadedText10 = loadedText10;
        this.loadedText16 = loadedText16;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.identificationTaskView = identificationTaskView;
        this.loadedText3 = loadedText3;
        this.makeIntegralTitle = makeIntegralTitle;
        this.noTop = noTop;
        this.oneHourTask = oneHourTask;
        this.readHotProgressBar = readHotProgressBar;
        this.readHalfProgressIma = readHalfProgressIma;
        this.readHotProgressBg = readHotProgressBg;
        this.readHotProgressText = readHotProgressText;
        this.readHalfTask = readHalfTask;
        this.loadedText1 = loadedText1;
        this.readOneHourExperience = readOneHourExperience;
        this.readOneHourExperienceCount = readOneHourExperienceCount;
        this.readOneHourIntegral = readOneHourIntegral;
        this.readOneHourIntegralCount = readOneHourIntegralCount;
        this.readDurationProgressBar = readDurationProgressBar;
        this.readOneHourProgressIma = readOneHourProgressIma;
        this.readDurationProgressBg = readDurationProgressBg;
        this.readDurationProgressText = readDurationProgressText;
        this.readPlanProgressBar = readPlanProgressBar;
        this.readTenMinuteProgressIma = readTenMinuteProgressIma;
        this.readPlanProgressText = readPlanProgressText;
        this.readTenMinuteTask = readTenMinuteTask;
        this.readPlanProgressBg = readPlanProgressBg;
        this.rightLine = rightLine;
        this.shareDescribe = shareDescribe;
        this.shareLogin = shareLogin;
        this.shareLoginDescribe = shareLoginDescribe;
        this.shareLoginExperience = shareLoginExperience;
        this.shareLoginExperienceCount = shareLoginExperienceCount;
        this.shareLoginIntegral = shareLoginIntegral;
        this.shareLoginIntegralCount = shareLoginIntegralCount;
        this.superTask = superTask;
        this.taskDescribe = taskDescribe;
        this.taskDescribe1 = taskDescribe1;
        this.taskDescribe2 = taskDescribe2;
        this.taskDescribe3 = taskDescribe3;
        this.taskHalfDescribe = taskHalfDescribe;
        this.taskHalfDescribe1 = taskHalfDescribe1;
        this.taskHalfDescribe2 = taskHalfDescribe2;
        this.taskHalfDescribe3 = taskHalfDescribe3;
        this.taskTenDescribe = taskTenDescribe;
        this.taskTenDescribe1 = taskTenDescribe1;
        this.taskTenDescribe2 = taskTenDescribe2;
        this.taskTenDescribe3 = taskTenDescribe3;
        this.todayRead = todayRead;
        this.loadedText12 = loadedText12;
    }

    /**
     * In the subclass this stores the presenter, sets the presenter-replaced bit, notifies
     * property id 5 and requests a rebind. Passing null is allowed: on the next pass it
     * unregisters all four observables and hides the loadedText views.
     */
    public abstract void setPresenter(@Nullable com.galronor.kezhiphone.ui.integral.viewmodel.ReadingTaskPresenter presenter);

    @Nullable
    public com.galronor.kezhiphone.ui.integral.viewmodel.ReadingTaskPresenter getPresenter() {
        // Returns the presenter as last stored, or null before any setPresenter call. Reading it
        // neither marks anything dirty nor triggers a bind.
        return mIntegralInfo;
    }
}
