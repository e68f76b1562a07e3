/*
 * Static, fixed tables for reading payment notification text: the package names of supported
 * payment and bank apps mapped to display names, keyword lists for payment success and receipt,
 * and regexes for refund success or failure, payment failure, amount extraction and surrounding
 * context words. Nothing here has state beyond these constants, and the class is abstract with no
 * instance members, so it is only read through its static fields.
 */
package app.notification.bridge;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

public abstract class PaymentKeywords {
   // Package names of supported payment and banking apps mapped to their display names.
   public static final Map payApps = MapsKt.mapOf(new Pair("com.eg.android.AlipayGphone", "支付宝"), new Pair("com.tencent.mm", "微信支付"), new Pair("com.unionpay", "云闪付"), new Pair("com.icbc", "工商银行"), new Pair("com.chinamworld.main", "中国建设银行"), new Pair("com.android.bankabc", "中国农业银行"), new Pair("com.bankcomm.Bankcomm", "交通银行"), new Pair("cmb.pb", "招商银行"));
   public static final List paySuccessKeywords = ArraysKt.asList(new String[]{"支付成功", "付款成功", "交易成功", "扣款成功", "消费成功"});
   public static final List receiptKeywords = ArraysKt.asList(new String[]{"收款到账", "已收款", "收入到账", "入账成功"});
   public static final Regex refundSuccessPattern = new Regex("退款(?:已到账|到账|成功|入账成功|交易成功)|退货退款成功|已退款|退回原(?:支付)?账户");
   /**
    * Covers refunds that failed, were cancelled, or are still pending or only expected to arrive,
    * as in 预计3天内到账.
    */
   public static final Regex refundFailurePattern = new Regex("退款失败|退款(?:入账|到账)失败|退款已取消|取消退款|退款申请|退款处理中|正在退款|待退款|待到账|未(?:能|成功)?退款|无法退款|不支持.{0,8}退款|预计.{0,12}到账");
   public static final Regex refundKeywordPattern = new Regex("退款|实退|退回");
   public static final Regex actualRefundPattern = new Regex("实退|实际退款|实际退回|退款实收|退款到账金额");
   public static final Regex originalPaymentPattern = new Regex("原支付|原付款|原交易|原订单|累计(?:已)?退款|累积(?:已)?退款|累计|累积|历史退款|已退总额");
   public static final Regex paymentFailurePattern = new Regex("支付失败|付款失败|交易失败|扣款失败|已取消|已撤销|支付未完成|未支付|待支付");
   /**
    * Group 1 of each pattern is the number: either comma-grouped thousands or one to nine plain
    * digits, with up to two decimals. The first pattern needs a leading currency sign and the
    * second a trailing 元. The lookarounds stop a match inside a longer number; for example,
    * ¥1234567890 has ten digits and gives no match.
    */
   public static final List<Regex> amountPatterns = ArraysKt.asList(new Regex[]{new Regex("(?:￥|¥|人民币)\\s*((?:[0-9]{1,3}(?:,[0-9]{3})+|[0-9]{1,9})(?:\\.[0-9]{1,2})?)(?![0-9.,])"), new Regex("(?<![0-9.])(?<![0-9],)((?:[0-9]{1,3}(?:,[0-9]{3})+|[0-9]{1,9})(?:\\.[0-9]{1,2})?)\\s*元")});
   /**
    * Words naming amounts other than the charge itself, such as balance, limit, discount, red
    * packet, points, original price or fees.
    */
   public static final Regex balancePattern = new Regex("余额|可用|剩余|额度|优惠|立减|减免|红包|积分|奖励|原价|订单价格|订单金额|返现|手续费|服务费|可领|领取");
   public static final Regex amountKeywordPattern = new Regex("支付金额|付款金额|消费金额|交易金额|入账金额|到账金额|支付|付款|消费|扣款|收款|入账|到账|收入|支出|实付|实收");
   public static final Regex actualAmountPattern = new Regex("实付|实收|实际支付|实际付款|实际扣款|实际收款|实际到账|合计支付|合计付款|合计扣款|到账金额");
   public static final Regex feePattern = new Regex("手续费|服务费");
}
