/*
 * Fetches the apprentice earning rules and renders a worked income example. The ratio strings one
 * and two become whole percentages. Those percentages, with the per-apprentice tribute, give daily
 * income for 20 first-level and 200 second-level apprentices. The daily figures, times 30, plus
 * profit times 20, make the monthly total shown in the heading. Errors show a toast, and code 800
 * also logs the user out.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.ApprenticeInfoPojo;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentHowToMakeMoneyBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

public class HowToMakeMoneyFragment extends BaseFragment<FragmentHowToMakeMoneyBinding> {
    @Override
    public void initView() {
        loadRules();
    }

    /**
     * 请求徒弟的收益规则
     */
    private void loadRules() {
        // Unlike the other requests in these fragments, this one sends no user id or token.
        com.zhouyou.http.EasyHttp.post("http://203.0.113.1:8080/wzhuanApp/apprentice/howMakeMoney")
                .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<ApprenticeInfoPojo>, ApprenticeInfoPojo>(new com.zhouyou.http.callback.SimpleCallBack<ApprenticeInfoPojo>() {
                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        ToastUtils.show(e.getMessage());
                        if (e.getCode() == 800) {
                            LoginUtils.setLogin(false);
                            UserManager.setUserInfo(new UserInfoPojo());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
                        }
                    }

                    @Override
                    public void onSuccess(ApprenticeInfoPojo pojo) {
                        // The ratios arrive as decimal strings and are rounded to whole percents:
                        // "0.1" gives 10, "0.125" gives 13.
                        int oneRatioPercent = (int) Math.round(Double.valueOf(pojo.one) * 100);
                        int twoRatioPercent = (int) Math.round(Double.valueOf(pojo.two) * 100);
                        binding.profitText.setText(pojo.profit + "元");
                        binding.firstRatioText.setText(String.valueOf(oneRatioPercent) + "%");
                        binding.secondRatioText.setText(String.valueOf(twoRatioPercent) + "%");
                        // Integer arithmetic truncates before the result is widened to double.
                        // With tribute "5" and 10%, 5*20*10/100 gives 10; with tribute "3" and
                        // 15%, 900/100 gives 9. tribute must be a whole-number string for
                        // Integer.valueOf.
                        double oneDaily = Integer.valueOf(pojo.tribute) * 20 * oneRatioPercent / 100;
                        // Same formula for 200 second-level apprentices: tribute "5" at 5% gives
                        // 5*200*5/100 = 50.
                        double twoDaily = Integer.valueOf(pojo.tribute) * 200 * twoRatioPercent / 100;
                        // The casts drop nothing, because the doubles already hold whole numbers.
                        int oneDailyInt = (int) oneDaily;
                        int twoDailyInt = (int) twoDaily;
                        binding.firstLabel.setText("=20人*" + pojo.profit + "元=");
                        binding.firstFormula.setText("=20人*" + pojo.tribute + "元*" + String.valueOf(oneRatioPercent) + "%=" + oneDailyInt + "元/天(");
                        binding.secondFormula.setText("=200人*" + pojo.tribute + "元*" + String.valueOf(twoRatioPercent) + "%=" + twoDailyInt + "元/天(");
                        // profit must also be a whole-number string; profit "2" shows "40元".
                        binding.firstMonthProfit.setText(String.valueOf(Integer.valueOf(pojo.profit) * 20) + "元");
                        binding.firstMonthIncome.setText(String.valueOf(oneDailyInt * 30) + "元");
                        binding.secondMonthIncome.setText(String.valueOf(twoDailyInt * 30) + "元");

                        // Adds profit*20 to both 30-day incomes, then parses that sum's own string
                        // back into the same value. Example: profit 2 with daily 10 and 50 gives
                        // 40+300+1500, shown as "如何月入1840".
                        binding.totalText.setText("如何月入" + Integer.parseInt(
                                String.valueOf(Integer.valueOf(pojo.profit) * 20 + oneDailyInt * 30 + twoDailyInt * 30)));
                    }
                }) {
                });
    }

    /**
     * Left empty, because the request starts from initView.
     */
    @Override
    public void initData() {

    }
}
