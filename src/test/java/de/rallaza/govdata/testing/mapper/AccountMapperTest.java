/*
 * Runs the bean mapper test base on AccountMapper in both directions, with A and B beans that hold
 * the same values.
 */
package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.common.mapper.BeanMapper;
import de.rallaza.govdata.testing.mapper.AccountMapper.Account;
import de.rallaza.govdata.testing.mapper.AccountMapper.AccountDto;

public class AccountMapperTest extends AbstractBeanMapperTest<Account, AccountDto>
{
  @Override
  protected BeanMapper<Account, AccountDto> createMapper()
  {
    return new AccountMapper();
  }

  @Override
  protected Account createATestBean()
  {
    // active is left at its default of false, while verified is set so that the boxed field
    // carries a non-null value.
    Account account = new Account();
    account.setName("Anna");
    account.setVerified(Boolean.TRUE);
    return account;
  }

  @Override
  protected AccountDto createBTestBean()
  {
    AccountDto account = new AccountDto();
    account.setName("Anna");
    account.setVerified(Boolean.TRUE);
    return account;
  }

  @Override
  protected boolean beanMapperOnlyMapsFieldsExistingInBothBeans()
  {
    return true;
  }
}
