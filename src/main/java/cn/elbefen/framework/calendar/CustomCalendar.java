/*
 * Draws a one-month calendar grid on a canvas and turns touches into day selections and arrow
 * taps. setMonth derives the grid shape from a year-month string: the leading blank cells, the
 * days in the first and last rows, and the row count. onMeasure sizes the height from that row
 * count. onDraw paints the title with its arrows, then the Sunday-first weekday header, then each
 * row of days. Touch handling maps a point back to a day with the same row math and reports it to
 * an onClickListener when a release commits it. Per-day statuses held in a map add a dashed ring,
 * and callers change the month through monthChange or setCalendarDateStatus.
 */
package cn.elbefen.framework.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.elbefen.framework.R;
import cn.elbefen.framework.utils.CalendarUtil;
import cn.elbefen.uikit.utils.DisplayUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义日历view
 */
public class CustomCalendar extends View {

    private String TAG = "CustomCalendar";

    /**
     * 整个还日历的背景颜色
     */
    private int mBgMonth;
    private int mBgWeek;
    private int mBgDay;
    /**
     * Fill for the band drawn under each row of day numbers.
     */
    private int mBgPre;
    /**
     * 箭头的两种图案
     */
    private int mMonthRowL;
    private int mMonthRowR;
    /**
     * Added twice to the right edge of each arrow's tap zone in touchFocusMove; drawing does not
     * use it.
     */
    private float mMonthRowSpac;
    /**
     * 字体颜色大小距离
     * 月对应的字体颜色和大小，以及距离上间距
     */
    private int mTextColorMonth;
    private float mTextSizeMonth;
    /**
     * Used above and below the month text: titleHeight adds it twice to the font height, and the
     * title baseline is offset by it.
     */
    private float mMonthSpac;
    /**
     * 字体颜色大小
     * 周对应的字体颜色和大小
     */
    private int mTextColorWeek;
    private float mTextSizeWeek;
    /**
     * 字体颜色大小距离
     * 日对应的字体颜色和大小，以及距离上间距
     */
    private int mTextColorDay;
    private float mTextSizeDay;
    /**
     * 选中样式
     */
    private int mSelectTextColor;
    private int mSelectBg;
    private float mSelectRadius;
    /**
     * 选中周的颜色
     */
    private int mSelectWeekTextColor;
    /**
     * 当前日期颜色
     */
    private int mTextColorCurrent;
    /**
     * 有任务日期虚线圆的颜色
     */
    private int mDottedCircleBg;
    /**
     * 有任务日期虚线圆的虚线样式和线宽
     */
    private float[] mCurrentBgDashPath;
    /**
     * Stroke width of the task ring; it is also subtracted from mSelectRadius, so the dashed ring
     * sits inside the selection disc's radius.
     */
    private float mCurrentBgStrokeWidth;
    /**
     * 线之间的间距
     */
    private float mLineSpac;
    /**
     * 日和之前的间距
     */
    private float mTextSpac;


    /**
     * Text paint shared by every draw step; each step sets its own size and colour before drawing,
     * so no text state carries over between steps.
     */
    private Paint mPaint;
    /**
     * Paint for backgrounds and circles; the task ring switches it to a dashed stroke, which
     * drawDayAndPre resets for every cell.
     */
    private Paint bgPaint;

    /**
     * 总共占了多少行
     */
    private int lineNum;
    /**
     * 从第几格开始
     */
    private int firstIndex;
    /**
     * 本月总天数
     */
    private int dayOfMonth;
    /**
     * 展示在第一行的天数
     */
    private int firstLineNum;
    /**
     * 展示在最后一行的天数
     */
    private int lastLineNum;
    /**
     * 选中的日期，是一个月中的第几天
     */
    public int selectDay;
    /**
     * 今天几号
     */
    public int currentDay;

    /**
     * 标题的背景高度；
     */
    private float titleHeight;
    /**
     * 周的高度
     */
    private float weekHeight;
    /**
     * 日期高度
     */
    private float dayHeight;
    /**
     * 一行日期加待定区域的高度
     */
    private float oneHeight;
    /**
     * 用来保存当前日历月份
     */
    public String currentYearMonth = "";
    /**
     * Month of the last selection committed by a release, or set from outside; drawDayAndPre shows
     * the selection circle only when this is empty or equals currentYearMonth.
     */
    public String lastYearMonth = "";

    /**
     * Day committed together with lastYearMonth; setMonth reselects it when non-zero, and
     * ACTION_CANCEL restores selectDay to it.
     */
    public int lastSelectDay;


    /**
     * Parsed form of currentYearMonth; setMonth derives the grid from it and drawMonth prints it
     * as the title.
     */
    private Date month;
    private Date lastMonth;
    /**
     * 表示是否当前月
     */
    private boolean isCurrentMonth;
    /**
     * 是否是未来月
     */
    private boolean isTutureTime;
    /**
     * 今天是周几
     */
    private int todayWeekIndex;
    /**
     * Sunday-first labels; index i matches Calendar.DAY_OF_WEEK minus 1, the same convention used
     * by todayWeekIndex and firstIndex.
     */
    private String[] WEEK_STR = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * A single point reused for every touch event and handed to touchFocusMove.
     */
    private PointF focusPoint = new PointF();  //移动的点

    private onClickListener listener;
    /**
     * Width of one of the seven columns, integer-divided from the measured width in onMeasure;
     * both drawing and touch math depend on it, so it stays zero until the first measure.
     */
    private int columnWidth;
    /**
     * The arrow width and the left and right arrow x positions are set while drawing the title,
     * and touchFocusMove reads them for hit-testing, so arrow taps depend on an earlier draw.
     */
    private int rowWidth;
    private int rowLStart;
    private int rowRStart;

    /**
     * Status per day-of-month number; a later entry with the same day replaces an earlier one, and
     * both monthChange and the month-taking setter clear it.
     */
    private Map<Integer, CalendarDateStatus> map;

    /**
     * Arming flag: a non-release selection sets it, and any release or cancel clears it; a release
     * fires onDayClick only while it is set.
     */
    private boolean responseWhenEnd = false; //手指是否已经抬起时执行


    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute must be read before ta.recycle(), and the text sizes must be set before
     * initCompute, which measures font heights from them. Dimension defaults such as 20 or 100 are
     * raw pixels, because getDimension returns pixels.
     */
    public CustomCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取自定义属性的值
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCalendar, defStyle, 0);
        /**
         * 整个还日历的背景颜色
         */
        mBgMonth = ta.getColor(R.styleable.CustomCalendar_mBgMonth, Color.TRANSPARENT);
        mBgWeek = ta.getColor(R.styleable.CustomCalendar_mBgWeek, Color.TRANSPARENT);
        mBgDay = ta.getColor(R.styleable.CustomCalendar_mBgDay, Color.TRANSPARENT);
        mBgPre = ta.getColor(R.styleable.CustomCalendar_mBgPre, Color.TRANSPARENT);
        /**
         * 箭头的两种图案
         */
        mMonthRowL = ta.getResourceId(R.styleable.CustomCalendar_mMonthRowL, R.drawable.custom_calendar_row_left);
        mMonthRowR = ta.getResourceId(R.styleable.CustomCalendar_mMonthRowR, R.drawable.custom_calendar_row_right);
        mMonthRowSpac = ta.getDimension(R.styleable.CustomCalendar_mMonthRowSpac, 20);
        /**
         * 字体颜色大小距离
         * 月对应的字体颜色和大小，以及距离上间距
         */
        mTextColorMonth = ta.getColor(R.styleable.CustomCalendar_mTextColorMonth, Color.BLACK);
        mTextSizeMonth = ta.getDimension(R.styleable.CustomCalendar_mTextSizeMonth, 100);
        mMonthSpac = ta.getDimension(R.styleable.CustomCalendar_mMonthSpac, 20);
        /**
         * 字体颜色大小
         * 周对应的字体颜色和大小
         */
        mTextColorWeek = ta.getColor(R.styleable.CustomCalendar_mTextColorWeek, Color.BLACK);
        mSelectWeekTextColor = ta.getColor(R.styleable.CustomCalendar_mSelectWeekTextColor, Color.BLACK);
        mTextColorCurrent = ta.getColor(R.styleable.CustomCalendar_mTextColorCurrent, Color.BLACK);
        mDottedCircleBg = ta.getColor(R.styleable.CustomCalendar_mDottedCircleBg, Color.BLACK);
        mTextSizeWeek = ta.getDimension(R.styleable.CustomCalendar_mTextSizeWeek, 70);
        /**
         * 字体颜色大小距离
         * 日对应的字体颜色和大小，以及距离上间距
         */
        mTextColorDay = ta.getColor(R.styleable.CustomCalendar_mTextColorDay, Color.GRAY);
        mTextSizeDay = ta.getDimension(R.styleable.CustomCalendar_mTextSizeDay, 70);
        /**
         * 选中样式
         */
        mSelectTextColor = ta.getColor(R.styleable.CustomCalendar_mSelectTextColor, Color.YELLOW);
        try {
            // The dash pattern comes from an integer-array resource and is copied element by
            // element into floats for DashPathEffect; any exception while loading falls back to a
            // fixed pattern.
            int pathInt = ta.getResourceId(R.styleable.CustomCalendar_mCurrentBgDashPath,R.array.customCalendar_currentDay_bg_DashPath);
            int[] pathArr = getResources().getIntArray(pathInt);
            mCurrentBgDashPath = new float[pathArr.length];
            for(int i=0; i<pathArr.length; i++){
                mCurrentBgDashPath[i] = pathArr[i];
            }
        } catch (Exception e){
            e.printStackTrace();
            mCurrentBgDashPath = new float[]{2, 3, 2, 3};
        }
        mSelectBg = ta.getColor(R.styleable.CustomCalendar_mSelectBg, Color.YELLOW);
        mSelectRadius = ta.getDimension(R.styleable.CustomCalendar_mSelectRadius, 20);
        mCurrentBgStrokeWidth = ta.getDimension(R.styleable.CustomCalendar_mCurrentBgStrokeWidth, 5);
        mLineSpac = ta.getDimension(R.styleable.CustomCalendar_mLineSpac, 20);
        mTextSpac = ta.getDimension(R.styleable.CustomCalendar_mTextSpac, 20);
        ta.recycle();
        //调用初始化
        initCompute();
    }

    /**
     * Builds the paints and the status map, derives the fixed band heights from the three text
     * sizes, then loads the current month.
     */
    private void initCompute() {
        mPaint = new Paint();
        bgPaint = new Paint();
        mPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        map = new HashMap<Integer, CalendarDateStatus>();

        mPaint.setTextSize(mTextSizeMonth);
        // The title band is the month font height plus mMonthSpac above and below.
        titleHeight = FontUtil.getFontHeight(mPaint)+mMonthSpac*2;

        mPaint.setTextSize(mTextSizeWeek);
        weekHeight = FontUtil.getFontHeight(mPaint);

        mPaint.setTextSize(mTextSizeDay);
        dayHeight = FontUtil.getFontHeight(mPaint);
        // One grid row holds the day number plus its top spacing and the gap below it.
        oneHeight = dayHeight+mLineSpac+mTextSpac;
        setMonth(CalendarUtil.getMonthStr(new Date()));

        // Must follow setMonth: lastSelectDay is still 0 during that call, so setMonth picked
        // today's day, and these two lines record today in the current month as the committed
        // selection shown on first draw.
        lastYearMonth = currentYearMonth;
        lastSelectDay = selectDay;
    }

    /**
     * 根据月份设置 算各种 第几行开始 一共几行 结束 基本值
     */
    private void setMonth(String monthStr) {
        currentYearMonth = monthStr;

        month = CalendarUtil.str2MonthDate(currentYearMonth);


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Today's date is read again on every call; todayWeekIndex is 0 for Sunday through 6 for
        // Saturday.
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayWeekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Both sides go through the same month-string parsing, so this compares two month dates
        // rather than exact moments.
        if (CalendarUtil.str2MonthDate(CalendarUtil.getMonthStr(new Date())).getTime() == month.getTime()){
            isCurrentMonth = true;
        }else {
            isCurrentMonth = false;
        }

        // The selection defaults to today's day number, but a non-zero lastSelectDay wins, so the
        // same day number carries over across month changes.
        selectDay = currentDay;

        if(lastSelectDay!=0){
            selectDay = lastSelectDay;
        }

        calendar.setTime(month);
        // dayOfMonth is the month's length, and firstIndex is the Sunday-based column (0 to 6) of
        // the date in month, which the grid uses as day 1's column and as the count of blank cells
        // before it.
        dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        //初始化行数
        lineNum = 1;
        // Example: a 31-day month whose day 1 falls in column 3 gives firstLineNum 4 and leftDays
        // 27. The loop subtracts 7 three times (lineNum 4, leftDays 6), then the partial row makes
        // lineNum 5 with lastLineNum 6, and 4 + 21 + 6 = 31.
        firstLineNum = 7 - firstIndex;//第一行从几号到几号
        lastLineNum = 0;//最后一行展示几个数字，其实就是最后一行从几号到几号
        int leftDays = dayOfMonth - firstLineNum;//先去掉第一行剩余几天
        // The loop stops at exactly 7, so a full final week is still counted below as the last row
        // with lastLineNum 7. Since every month has at least 28 days, leftDays is always positive
        // here and lastLineNum never ends at 0.
        while(leftDays>7){//循环计算总共几行
            leftDays -= 7;
            lineNum++;
        }
        if(leftDays>0){
            lineNum++;//最后一行不满7天
            lastLineNum = leftDays;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽高
        int actual_width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division, so up to six leftover pixels at the right edge fall outside the seven
        // drawn columns.
        columnWidth = actual_width / 7;

        // Height follows the row count, so a six-row month measures taller than a four-row one,
        // plus a fixed 30 pixels; the width is taken from the parent's spec.
        float actual_height = titleHeight+weekHeight+lineNum*oneHeight+30;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) actual_height);

    }

    /**
     * Paints the three bands from top to bottom; the title step also stores the arrow positions
     * that touch handling needs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawMonth(canvas);
        drawWeek(canvas);
        //绘制天和待定
        drawDayAndPre(canvas);
    }

    private void drawMonth(Canvas canvas) {
        //绘制顶部白色方框
        bgPaint.setColor(mBgMonth);
        RectF backRect = new RectF(0, 0, getWidth(), titleHeight);
        canvas.drawRect(backRect, bgPaint);
        //绘制月份信息
        mPaint.setTextSize(mTextSizeMonth);
        mPaint.setColor(mTextColorMonth);
        float y_top_month = FontUtil.getFontLeading(mPaint);//获取到基线以上多高
        float x_month = (getWidth() - FontUtil.getFontlength(mPaint, CalendarUtil.getMonthStr(month))) / 2;
        canvas.drawText(CalendarUtil.getMonthStr(month), x_month, mMonthSpac + y_top_month, mPaint);

        // onTitleChange fires on every draw, not only when the month changes, so a listener can
        // receive the same title repeatedly.
        if(listener!=null){
            listener.onTitleChange(CalendarUtil.getMonthStr(month));
        }

        // Arrow bitmaps are decoded from resources on each draw and centred vertically in the
        // title band.
        Bitmap rowLBt = BitmapFactory.decodeResource(getResources(), mMonthRowL);
        int rowHeight = rowLBt.getHeight();
        rowWidth = rowLBt.getWidth();
        // The left arrow sits 15 dp from the left edge; the right arrow uses the same inset
        // measured from the screen width.
        rowLStart = DisplayUtil.dipToPixels(getContext(), 15);
        canvas.drawBitmap(rowLBt, rowLStart, (titleHeight - rowHeight) / 2, new Paint());
        Bitmap rowRBp = BitmapFactory.decodeResource(getResources(), mMonthRowR);
        rowRStart = DisplayUtil.getScreenWidth(getContext()) - rowWidth - rowLStart;
        canvas.drawBitmap(rowRBp, rowRStart, (titleHeight - rowHeight) / 2, new Paint());
    }

    private void drawWeek(Canvas canvas) {
        //绘制周背景
        bgPaint.setColor(mBgWeek);
        RectF backRect = new RectF(0, titleHeight, getWidth(), titleHeight + weekHeight);
        canvas.drawRect(backRect, bgPaint);
        //绘制周信息
        mPaint.setTextSize(mTextSizeWeek);
        for (int i = 0; i < WEEK_STR.length; i++) {
            // Today's weekday label is highlighted only while the month shown is the current one.
            if(todayWeekIndex == i && isCurrentMonth){
                mPaint.setColor(mSelectWeekTextColor);
            }else{
                mPaint.setColor(mTextColorWeek);
            }
            // Centres each label in its column: the column start plus half the spare width.
            int x = i * columnWidth + (columnWidth - (int) FontUtil.getFontlength(mPaint, WEEK_STR[i]))/2;
            canvas.drawText(WEEK_STR[i], x, titleHeight + FontUtil.getFontLeading(mPaint), mPaint);
        }
    }

    /**
     * Rows differ only in how many days they hold, which day precedes them and which column they
     * start at; the first row starts at column firstIndex and every other row at column 0.
     */
    private void drawDayAndPre(Canvas canvas){

        //画每一天
        float startTop = titleHeight + weekHeight;
        for(int i = 0; i<lineNum; i++){
            if(i==0){
                drawDayAndPre(canvas, startTop, firstLineNum, 0, firstIndex);
            } else if(i==(lineNum-1)){
                // Row i (i ≥ 1) follows the first row and i-1 full weeks; in the 31-day example
                // the last row, i = 4, follows day 4 + 21 = 25 and draws 6 days, 26 to 31.
                drawDayAndPre(canvas, startTop+oneHeight*i, lastLineNum, firstLineNum+(i-1)*7, 0);
            } else{
                drawDayAndPre(canvas, startTop+oneHeight*i, 7, firstLineNum+(i-1)*7, 0);
            }
        }
        mPaint.setColor(mTextColorWeek);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);

    }

    /**
     * 画一天 和 一天的待定 分别要几个柱子
     * @param canvas
     * @param startTop
     * @param num 展示几天
     * @param firstFromNum 从几号开始
     * @param columnFrom 从第几列开始
     */
    private void drawDayAndPre(Canvas canvas, float startTop, int num, int firstFromNum, int columnFrom) {
        // endTop is the bottom of the day-number band; the band below it is mTextSpac plus one
        // more day height tall.
        float endTop = startTop + mLineSpac + dayHeight;
        //绘制日期行背景
        bgPaint.setColor(mBgDay);
        RectF backRect = new RectF(0, startTop, getWidth(), endTop);
        canvas.drawRect(backRect, bgPaint);

        //绘制待定行背景
        bgPaint.setColor(mBgPre);
        RectF backRect2 = new RectF(0, endTop, getWidth(), endTop + mTextSpac + dayHeight);
        canvas.drawRect(backRect2, bgPaint);

        mPaint.setTextSize(mTextSizeDay);
        float y_top_day = FontUtil.getFontLeading(mPaint);//获取到基线以上多高
        FontUtil.getFontLeading(mPaint);


        //绘制每个日期信息
        for (int i = 0; i < num; i++) {
            // x is the column's left edge and currentNum the day shown; firstFromNum is the day
            // just before this row's first cell.
            int x = (columnFrom + i) * columnWidth;

            int currentNum = firstFromNum + i + 1;

            mPaint.setTextSize(mTextSizeDay);
            // The shared paint is reset for each cell, because a task ring in the previous cell
            // leaves it as a dashed stroke; without this the selection disc would be drawn as a
            // dashed outline.
            bgPaint.setPathEffect(null);
            bgPaint.setStrokeWidth(0);
            bgPaint.setStyle(Paint.Style.FILL);
            // The circle shows only when no month is recorded or the recorded month is the one on
            // screen, so a press in another month changes selectDay with no circle until a release
            // with a listener records that month.
            if(selectDay == currentNum && (TextUtils.isEmpty(lastYearMonth) || lastYearMonth.equals(currentYearMonth))){
                mPaint.setColor(mSelectTextColor);
                bgPaint.setColor(mSelectBg);
                canvas.drawCircle(columnWidth/2+x , startTop+dayHeight/2+mLineSpac, mSelectRadius, bgPaint);
            } else{
                mPaint.setColor(mTextColorDay);
                // Today's colour applies only to an unselected cell in the current month; a
                // selected today takes the selection colour.
                if (isCurrentMonth && currentDay == currentNum) {
                    mPaint.setColor(mTextColorCurrent);
                }
            }

            // Centres the number horizontally by its measured width; the baseline is the row top
            // plus mLineSpac plus the font value from FontUtil.getFontLeading.
            int paddingX = (columnWidth - (int) FontUtil.getFontlength(mPaint, currentNum + ""))/2;

            canvas.drawText(currentNum + "", x + paddingX, startTop + y_top_day+mLineSpac, mPaint);

            // Only CALENDAR_DATA_STATUS_TASK draws anything; other status values and days without
            // an entry get no mark. The dashed ring shares the selection centre, with a radius
            // reduced by the stroke width.
            CalendarDateStatus calendarDateStatus = map.get(currentNum);
            if(calendarDateStatus!=null){
                switch (calendarDateStatus.status){
                    case CalendarDateStatus.CALENDAR_DATA_STATUS_TASK:
                        bgPaint.setColor(mDottedCircleBg);
                        bgPaint.setStyle(Paint.Style.STROKE);
                        bgPaint.setPathEffect(new DashPathEffect(mCurrentBgDashPath,1));
                        bgPaint.setStrokeWidth(mCurrentBgStrokeWidth);
                        canvas.drawCircle(x+columnWidth/2 , startTop+dayHeight/2+mLineSpac, mSelectRadius-mCurrentBgStrokeWidth, bgPaint);
                        break;
                }
            }

        }
    }

    /**
     * Returns true for every action, so this view keeps the whole gesture. Down and move select
     * without committing, up or outside commits, and cancel restores the last committed day and
     * disarms.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer-index bits, so multi-touch variants map to the base actions.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, false);
                break;
            case MotionEvent.ACTION_MOVE:

                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, false);

                break;
            case MotionEvent.ACTION_CANCEL:
                responseWhenEnd = false;
                selectDay = lastSelectDay;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:

                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, true);

                break;
        }

        return true;
    }

    /**
     * Splits the view vertically: the title band handles arrow taps on release only, the weekday
     * band has no effect, and everything below goes to touchDay.
     */
    public void touchFocusMove(PointF point, boolean isRelase) {

        if(point.y <= titleHeight){
            if(isRelase && listener!=null){
                // The left arrow is tested first. Its zone runs from 20 px left of the arrow to 20
                // px past the arrow's width plus twice mMonthRowSpac. The right zone uses the same
                // widths from rowRStart, and both rely on positions that drawMonth stored.
                if(point.x >= rowLStart-20 && point.x <mMonthRowSpac*2+rowWidth+20+rowLStart){
                    listener.onLeftRowClick();
                }else if(point.x > rowRStart-20 && point.x <mMonthRowSpac*2+rowWidth+20+rowRStart){
                    listener.onRightRowClick();
                }else if(point.x > rowLStart && point.x < rowRStart){
                }
            }

        }else if(point.y <= titleHeight+weekHeight){

            if(isRelase && listener!=null){
                int xPosition = (int)point.x/columnWidth;
                float x = point.x/columnWidth-xPosition;
                if(x>0){
                }

            }

        }else{
            touchDay(point, isRelase);
        }

    }

    /**
     * Finds the row under the touch, then a 1-based column, and converts that cell to a day
     * number. Blank cells and touches below the last row fall back to setSelectedDay(selectDay,
     * true).
     */
    private void touchDay(PointF point, boolean isRelase){

        boolean hasPosition = false;
        int lineNumber = 1;
        // startTop begins at the bottom of row 1, so lineNumber is the first row whose bottom edge
        // is at or below point.y; a y exactly on a border belongs to the upper row.
        float startTop = titleHeight + weekHeight+oneHeight;
        for(int i = 1; i<=lineNum; i++){
            if(startTop >= point.y ){
                hasPosition = true;
                lineNumber = i;
                break;
            }
            startTop += oneHeight;
        }

        if(hasPosition){
            // A ceiling division gives a 1-based column. With columnWidth 100, x 250 gives 2 plus
            // 1 = 3, while x 200 stays 2, so a boundary counts toward the left column. The result
            // is then clamped to 1..7.
            int xPosition = (int)point.x/columnWidth;
            float x = point.x/columnWidth-xPosition;
            if(x>0){
                xPosition++;
            }

            if(xPosition<=0){
                xPosition = 1;
            }
            if(xPosition>7){
                xPosition = 7;
            }

            if(lineNumber==1){
                // Example: with firstIndex 3, columns 1 to 3 are blank and column 5 maps to day 5
                // - 3 = 2.
                if(xPosition<= firstIndex){
                    //这一块空白
                    setSelectedDay(selectDay, true);
                } else{
                    setSelectedDay(xPosition-firstIndex, isRelase);
                }
            }else if(lineNumber==lineNum){
                if(xPosition>lastLineNum){
                    //这一块空白
                    setSelectedDay(selectDay, true);
                } else{
                    // Rows after the first start at firstLineNum + (lineNumber-2)*7; for example,
                    // firstLineNum 4, row 3, column 1 gives 4 + 7 + 1 = 12.
                    setSelectedDay(firstLineNum+(lineNumber-2)*7+xPosition, isRelase);
                }
            } else {
                setSelectedDay(firstLineNum+(lineNumber-2)*7+xPosition, isRelase);
            }

        }else {
            // Passing true here, as for the blank cells above, acts as a release even during down
            // or move. If armed, onDayClick fires for the day already selected, and the flag stays
            // cleared until a move back onto a day arms it again.
            setSelectedDay(selectDay, true);
        }
    }

    /**
     * isRelease is true on release. Down and move only select and arm. A release fires the listener
     * only if armed, records the month and day as last selection, then disarms.
     */
    private void setSelectedDay(int selectDayNum, boolean isRelease){
        selectDay = selectDayNum;
        invalidate();
        if(listener!=null && isRelease && responseWhenEnd){
            // Recording the month here lets drawDayAndPre show the selection circle in this month
            // from now on.
            lastYearMonth = currentYearMonth;
            lastSelectDay = selectDay;
            // The day string appends the day number and 日 to the month text; the status is that
            // day's map entry, or null when there is none.
            listener.onDayClick(selectDay, CalendarUtil.getMonthStr(month)+selectDay+"日", map.get(selectDay));
        }

        if(isRelease){
            responseWhenEnd = false;
        }else {
            responseWhenEnd = true;
        }

    }

    /**
     * 调用onMeaure,onLayout,onDraw方法；
     */
    @Override
    public void invalidate() {
        // requestLayout runs first so that onMeasure runs again and the height follows a changed
        // row count; every setter in this class redraws through here.
        requestLayout();
        super.invalidate();
    }

    /**
     * A null or empty list leaves no statuses, since they are keyed by day only.
     */
    public void setCalendarDateStatus(String month, List<CalendarDateStatus> list) {
        // The grid is rebuilt for the new month before the map is refilled, and the map is cleared
        // even when the list is null or empty.
        setMonth(month);
        map.clear();
        if(list!=null && list.size()>0){
            for(CalendarDateStatus c : list){
                map.put(c.day, c);
            }
        }
        invalidate();
    }

    /**
     * Unlike the month-taking overload, a null or empty list leaves the existing statuses in
     * place, while a non-empty list replaces them all.
     */
    public void setCalendarDateStatus(List<CalendarDateStatus> list) {
        if(list!=null && list.size()>0){
            map.clear();
            for(CalendarDateStatus c : list){
                map.put(c.day, c);
            }
        }
        invalidate();
    }

    public void setCalendarDateStatus(String month) {
        setMonth(month);
        invalidate();
    }

    /**
     * Moves monthOffset months from the shown month (negative goes back, and Calendar.add rolls
     * the year), rebuilds the grid, drops all statuses and redraws; the selected day number
     * carries over through lastSelectDay.
     */
    public void monthChange(int monthOffset){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.add(Calendar.MONTH, monthOffset);
        setMonth(CalendarUtil.getMonthStr(calendar.getTime()));
        map.clear();
        invalidate();
    }

    public void setOnClickListener(onClickListener listener){
        this.listener = listener;
    }

    /**
     * onDayClick fires on a committed release over a day cell, or through the blank-cell fallback.
     * The arrow callbacks fire on release inside the title tap zones, and onTitleChange fires on
     * every draw.
     */
    public interface onClickListener{
        void onDayClick(int dayNumber, String dayStr, CalendarDateStatus status);
        void onLeftRowClick();
        void onRightRowClick();
        void onTitleChange(String monthStr);
    }
}
