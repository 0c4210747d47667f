package com.jalvelor.fentian.widget.framework;

import com.jalvelor.fentian.widget.framework.picker.LinkagePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Occupations for the two-wheel job picker: a field, then the jobs in it.
 */
public class JobDataProvider implements LinkagePicker.DataProvider {

    private static final String[][] JOBS = {
            {"IT/互联网", "产品经理", "程序员", "设计师", "运营", "测试"},
            {"金融", "银行职员", "投资", "保险", "会计", "审计"},
            {"教育", "教师", "培训师", "科研人员", "学生"},
            {"医疗", "医生", "护士", "药剂师", "医药代表"},
            {"文化/传媒", "主播", "演员", "编辑", "记者", "摄影师", "模特"},
            {"商业/服务", "销售", "市场", "客服", "人事", "行政", "餐饮", "酒店"},
            {"制造/建筑", "工程师", "技术工人", "建筑师", "设计"},
            {"公共事业", "公务员", "律师", "警察", "军人"},
            {"其他", "自由职业", "创业", "其他"},
    };

    @Override
    public boolean isOnlyTwo() {
        return true;
    }

    @Override
    public List<String> provideFirstData() {
        List<String> fields = new ArrayList<>();
        for (String[] row : JOBS) {
            fields.add(row[0]);
        }
        return fields;
    }

    @Override
    public List<String> provideSecondData(int firstIndex) {
        if (firstIndex < 0 || firstIndex >= JOBS.length) {
            return Collections.emptyList();
        }
        String[] row = JOBS[firstIndex];
        return new ArrayList<>(Arrays.asList(row).subList(1, row.length));
    }

    @Override
    public List<String> provideThirdData(int firstIndex, int secondIndex) {
        return Collections.emptyList();
    }
}
