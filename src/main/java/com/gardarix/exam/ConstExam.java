package com.gardarix.exam;

/**
 * Question type codes 1 to 7; each value must stay distinct.
 */
public interface ConstExam {

    int DAN_XUAN_TI =1;//单选题
    int DUO_XUAN_TI =2;//多选题
    int PAN_DUAN_TI=3;//判断题
    int CAI_LIAO_TI=4;//案例题
    int BU_DING_XUAN_TI=5;//不定向选择题
    int ZHU_GUAN_TI=6;//主观题
    int TIAN_KONG_TI=7;//填空题



}
